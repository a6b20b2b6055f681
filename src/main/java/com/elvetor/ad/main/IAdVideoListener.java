package com.elvetor.ad.main;

/** Listener of video playback in ads (no network here reports it). */
public interface IAdVideoListener {
}
