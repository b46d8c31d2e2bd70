package com.bytedance.sdk.openadsdk;

/**
 * Stands in for the ad SDK's DownloadStatusController (not served): pauses, resumes or cancels an
 * advertised app's download.
 */
public interface DownloadStatusController {
    void changeDownloadStatus();

    void cancelDownload();
}
