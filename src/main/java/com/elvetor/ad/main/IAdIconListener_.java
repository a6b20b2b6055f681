package com.elvetor.ad.main;

/** Listener of icon ads (no network here serves them). */
public interface IAdIconListener_ {
}
