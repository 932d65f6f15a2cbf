/*
 * Holds one language's code with its primary and video values; the no-argument constructor gives
 * an empty code and two zeros.
 */
package com.briverel.videosfromjworg;

public class SettingItem {
		
	private final String settingName = "SetngItem";
	
	private final String version = "1.01a[2015-08-31]";

    private String code = "";
    
    private int primaryValue = 0;

    private int videoValue = 0;

    SettingItem() {

    	code = "";
  		this.primaryValue = 0;
  		this.videoValue = 0;
    }

    SettingItem(String code, int primaryValue, int videoValue) {
		this.code = code;
		this.primaryValue = primaryValue;
		this.videoValue = videoValue;
	}
}
