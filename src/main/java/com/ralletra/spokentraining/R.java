package com.ralletra.spokentraining;

public final class R {}
