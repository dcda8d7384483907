/*
 * Runnable that PlayClickListener posts three seconds after a new game starts; it keeps a
 * reference to that listener.
 */
package com.calnotia.puzzle.drag.cat;

class ClickDelayRunnable implements Runnable {
    final PlayClickListener owner;
    ClickDelayRunnable(PlayClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
    }
}
