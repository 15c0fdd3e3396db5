// Stand-in for the ytpa player screen's orientation choices.
package com.thefinestartist.ytpa.enums;

public enum Orientation { ONLY_LANDSCAPE }
