/*
 * Callbacks for when a sound recording should start and stop.
 */
package com.lanvizo.artedu.view.mediarecorder;

public interface SoudRecordListener {

    void startrecord();

    void stoprecord();
}
