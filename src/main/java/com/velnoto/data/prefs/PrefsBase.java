/*
 * Empty base class with no members, which PrefsHolder extends.
 */
package com.velnoto.data.prefs;

public class PrefsBase {}
