/*
 * Runs the disk-cache cleanup on its own thread. It reads owner.diskCache when it starts, and init
 * sets that field before starting it.
 */
package com.ralletra.spokentraining.imagecache;

class CacheCleanThread extends Thread{
	final CacheImageLoader owner;
	CacheCleanThread(CacheImageLoader owner){
		this.owner = owner;
	}
	public void run(){
		owner.diskCache.clearDiskCache();
	}
}
