package com.pelvetec.javabeen;

/**
 * A camera of a pump station. PublicBeen already holds a camera's fields (Num, Id, Name,
 * BengZhanID, Ip, Port, LoginName, LoginPWD, ChannelID, SortX) with the same accessors.
 */
public class VideoMonitoring extends PublicBeen {
}
