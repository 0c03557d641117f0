package com.ixvelio.videodownloadermaster.constants;

/**
 * Constants shared by the app's screens.
 */
public interface ICloudMediaPlayerIxvelioConst {
}
