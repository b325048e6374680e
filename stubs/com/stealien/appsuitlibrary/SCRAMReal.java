package com.stealien.appsuitlibrary;

/** Stand-in for the protection library's class, which can't be had: ApplicationClass only names it as a field type. */
public class SCRAMReal {
}
