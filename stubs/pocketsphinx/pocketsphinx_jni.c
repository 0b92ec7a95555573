/* Stand-in for pocketsphinx's native library libpocketsphinx_jni.so: the app loads it, and the
 * Java stand-in classes beside this file do the decoding (with Sphinx4), so it holds nothing. */
int pocketsphinx_jni_stand_in;
