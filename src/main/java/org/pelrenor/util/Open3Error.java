/*
 * A static logger, set up by initializeSettings, that writes timestamped lines. logMessage filters
 * each message by the enable flag, by the level and group bounds, and by the table that log-table
 * selects. It then prints the line to standard output, appends it to a file for the calling
 * thread, or both. getOutput keeps one open file stream per thread in _arrOut and closes the
 * streams of threads that have ended. Instances hold a class name, thread number and method name
 * that the instance logMessage overloads pass as defaults.
 */
package org.pelrenor.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

public class Open3Error implements Open3LogLevels
	{
	// Constant Members
	public static final int NO_THREAD = -1;

	// Static Members
	private static boolean			_enableLogs		= true;
	private static boolean			_stdOutput		= true;
	private static String			_logLocation	= null;
	private static String			_fileExtension	= null;
	/**
	 * This is an index into LOG_TABLES, whose entries are read as boolean[group][level].
	 */
	private static int				_logTable		= 2;
	/**
	 * Maps each Thread to the DataOutputStream of its own log file.
	 */
	private static Hashtable 		_arrOut			= new Hashtable();

	// Members
	private String					_strClassName	= null;
	private String					_strMethodName	= null;
	private int                     _nThread        = NO_THREAD;

	/**
	 * A missing boolean key reads as false. A missing or non-numeric log-table makes
	 * Integer.valueOf throw, after the four fields before it are already set.
	 */
	public static void initializeSettings(Properties o_prop)
		{
		_enableLogs		= (Boolean.valueOf(o_prop.getProperty("enable-logs"))).booleanValue();
		_stdOutput		= (Boolean.valueOf(o_prop.getProperty("std-output"))).booleanValue();
		_logLocation	= o_prop.getProperty("log-location");
		_fileExtension	= o_prop.getProperty("file-extension");
		_logTable		= (Integer.valueOf(o_prop.getProperty("log-table"))).intValue();
		return;
		}

	public static void logClassMessage(int nLevel, int nGroup, String strClassName, String strMessage)
		{ logMessage(nLevel, nGroup, strClassName, NO_THREAD, null, strMessage); }

	public static void logClassMessage(int nLevel, int nGroup, String strClassName, int nThread, String strMessage)
		{ logMessage(nLevel, nGroup, strClassName, nThread, null, strMessage); }

	public static void logMessage(int nLevel, int nGroup, String strClassName, String strMethodName, String strMessage)
		{ logMessage(nLevel, nGroup, strClassName, NO_THREAD, strMethodName, strMessage); }

	public static void logMessage(int nLevel, int nGroup, String strClassName, int nThread, String strMethodName, String strMessage)
		{
		if(_enableLogs == false)                        return;
		// A level or group with no name in LV_STRINGS or GP_STRINGS is dropped without output.
		if(nLevel >= LV_STRINGS.length)                 return;
		if(nGroup >= GP_STRINGS.length)                 return;
		if(((boolean[][])LOG_TABLES[_logTable])[nGroup][nLevel]==false)     return;

		// The file is opened before formatting, so when it cannot be opened and standard output is
		// off, nothing more is done.
		DataOutputStream         o_out = getOutput();
		if( o_out == null && _stdOutput == false)
			return;

		// The extra 100 characters cover the timestamp, level, group, class and method prefix.
		StringBuffer    o_sbrMessage    = new StringBuffer((strMessage==null ? 0 : strMessage.length())+100);
		NumberFormat    o_fmt           = NumberFormat.getInstance();
		// With at least two digits, 7 prints as 07, so the line reads like
		// [YYYY.MM.DD|hh:mm.ss]LEVEL:GROUP:Class[thread].method: message.
		o_fmt.setMinimumIntegerDigits(2);
		// One clock read for all fields, so the stamp cannot mix two seconds, minutes or days.
		Calendar		o_cal			= Calendar.getInstance();

		o_sbrMessage.append('[');
		o_sbrMessage.append(o_cal.get(Calendar.YEAR));
		o_sbrMessage.append('.');
		// Calendar.MONTH is zero-based
		o_sbrMessage.append(o_fmt.format(o_cal.get(Calendar.MONTH)+1));
		o_sbrMessage.append('.');
		o_sbrMessage.append(o_fmt.format(o_cal.get(Calendar.DAY_OF_MONTH)));
		o_sbrMessage.append('|');
		o_sbrMessage.append(o_fmt.format(o_cal.get(Calendar.HOUR_OF_DAY)));
		o_sbrMessage.append(':');
		o_sbrMessage.append(o_fmt.format(o_cal.get(Calendar.MINUTE)));
		o_sbrMessage.append('.');
		o_sbrMessage.append(o_fmt.format(o_cal.get(Calendar.SECOND)));
		o_sbrMessage.append(']');
		o_sbrMessage.append(LV_STRINGS[nLevel]);
		o_sbrMessage.append(':');
		o_sbrMessage.append(GP_STRINGS[nGroup]);
		o_sbrMessage.append(':');
		if(strClassName!=null)
			o_sbrMessage.append(strClassName);
		if(nThread != NO_THREAD)
			{ o_sbrMessage.append('['); o_sbrMessage.append(nThread); o_sbrMessage.append(']'); }
		if(strMethodName!=null)
			{ o_sbrMessage.append('.'); o_sbrMessage.append(strMethodName); }
		if(strMessage!=null)
			{ o_sbrMessage.append(':'); o_sbrMessage.append(' '); o_sbrMessage.append(strMessage); }
		o_sbrMessage.append('\n');

		if(_stdOutput)
			System.out.print(o_sbrMessage.toString());

		if(o_out!=null)
			try { o_out.write(o_sbrMessage.toString().getBytes("UTF-8")); } catch(Exception e){}
		}

	public Open3Error() {}
	public Open3Error(String strClassName) { this(); _strClassName = strClassName; }
	public Open3Error(String strClassName, int nThread) { this(strClassName); _nThread = nThread; }
	public Open3Error(String strClassName, int nThread, String strMethodName) {this(strClassName, nThread); _strMethodName = strMethodName; }

	public void clearMethodName() { _strMethodName = null; }
	public int getThread() { return _nThread; }
	public String getClassName() { return _strClassName; }
	public String getMethodName() { return _strMethodName; }
	public void setMethodName(String strMethodName) { _strMethodName=strMethodName; }
	public void setClassName(String strClassName) { _strClassName=strClassName; }
	public void setThread(int nThread) { _nThread = nThread; }

	/**
	 * Logs level 0, group 0 with the stored class, thread and method, and with no message text.
	 */
	public void logMessage() { logMessage(0,0,null); }
	public void logMessage(int nLevel, int nGroup, String strMessage) { logMessage(nLevel,nGroup,_strClassName,_nThread,_strMethodName,strMessage); }
	public void logMessage(String strMessage) { logMessage(0,0,strMessage); }
	public void logMessage(int nLevel, int nGroup, String strMethodName, String strMessage) { logMessage(nLevel, nGroup, _strClassName, _nThread, strMethodName, strMessage); }
	public void logMessage(String strMethodName, String strMessage) { logMessage(0,0,_strClassName,_nThread,strMethodName,strMessage); }

	/**
	 * This is static and synchronized, so the lookup, the cleanup of ended threads and the insert
	 * of a new stream happen under one lock.
	 */
	private static final synchronized DataOutputStream getOutput() {
		DataOutputStream		o_dosRet	= null;
		Thread					o_thread	= Thread.currentThread();

		// Streams are cached per thread and stay open while it runs. A failed open is not cached,
		// so it is retried on the next message.
		if( _arrOut.containsKey(o_thread) == true) {
			return( (DataOutputStream) _arrOut.get(o_thread) );
		} else {
			// The streams of threads that have ended are closed here, so file handles do not pile up.
			for(Iterator o_it = _arrOut.keySet().iterator(); o_it.hasNext(); ) {
				Thread				o_key		= (Thread) o_it.next();
				if(o_key.isAlive() == false) {
					try { ((DataOutputStream) _arrOut.get(o_key)).close(); } catch(Exception e) {}
					o_it.remove();
				}
			}
			String				strFile		= constructFileName();
			try {
				// The path is log location, separator, thread name and extension; a null location
				// or extension is appended as the text "null". The true flag appends to an
				// existing file.
				o_dosRet = new DataOutputStream(new FileOutputStream(new StringBuffer().append(_logLocation).append(File.separator).append(strFile).append(_fileExtension).toString(), true));
				_arrOut.put(o_thread, o_dosRet);
			} catch(Exception e) {
				return(null);
			}
		}

		return( o_dosRet );
	}

	/**
	 * Replaces the characters that are awkward in a file name with '_'. For example, the thread
	 * name "pool-1 [x]" becomes "pool-1__x_".
	 */
	private static final String constructFileName() {
		Thread                  o_thread  = Thread.currentThread();
		String                  str       = o_thread.getName();

		str = str.replace(' ', '_');
		str = str.replace('[', '_');
		str = str.replace(']', '_');
		str = str.replace(':', '_');
		str = str.replace('/', '_');
		str = str.replace('\\', '_');

		return( str );
	}

	}
