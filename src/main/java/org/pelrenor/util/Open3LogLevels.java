package org.pelrenor.util;

/**
 * Level and group names of Open3Error, and the tables that decide which messages pass.
 */
public interface Open3LogLevels
	{
	/**
	 * Level names, index = level. A higher level is more severe.
	 */
	public static final String	LV_STRINGS[]={"DEBUG","INFO","WARNING","ERROR"};

	/**
	 * Group names, index = group.
	 */
	public static final String	GP_STRINGS[]={"GENERAL","SYSTEM","NETWORK","DATABASE","FILE","XML","SECURITY","THREAD","GUI","UTIL"};

	/**
	 * One boolean[group][level] table for each value of the "log-table" setting: table 0 lets
	 * errors pass, table 1 warnings and errors, table 2 every level.
	 */
	public static final Object	LOG_TABLES[]=
		{
		new boolean[][]
			{
			{false,false,false,true},
			{false,false,false,true},
			{false,false,false,true},
			{false,false,false,true},
			{false,false,false,true},
			{false,false,false,true},
			{false,false,false,true},
			{false,false,false,true},
			{false,false,false,true},
			{false,false,false,true}
			},
		new boolean[][]
			{
			{false,false,true,true},
			{false,false,true,true},
			{false,false,true,true},
			{false,false,true,true},
			{false,false,true,true},
			{false,false,true,true},
			{false,false,true,true},
			{false,false,true,true},
			{false,false,true,true},
			{false,false,true,true}
			},
		new boolean[][]
			{
			{true,true,true,true},
			{true,true,true,true},
			{true,true,true,true},
			{true,true,true,true},
			{true,true,true,true},
			{true,true,true,true},
			{true,true,true,true},
			{true,true,true,true},
			{true,true,true,true},
			{true,true,true,true}
			}
		};
	}
