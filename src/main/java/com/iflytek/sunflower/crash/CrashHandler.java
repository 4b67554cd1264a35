/*
 * Installs one process-wide uncaught-exception handler and keeps whatever handler was installed
 * before it. On a crash, if SdkConfig.crashEnabled is set, the stack trace is turned into text,
 * encoded and stored in a CrashInfo with the app key and time, which is then passed to
 * Reporter.report. In every case an UploadTask is then started and the exception is handed on to
 * the earlier handler. The application context is kept rather than the caller's Context.
 */
package com.iflytek.sunflower.crash;

import android.content.Context;

import com.iflytek.sunflower.Reporter;
import com.iflytek.sunflower.entity.CrashInfo;
import com.iflytek.sunflower.config.SdkConfig;
import com.iflytek.sunflower.task.UploadTask;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 自定义的CrashHandler
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context appContext;

	private CrashHandler(Context context)
	{
		if (Thread.getDefaultUncaughtExceptionHandler() != this)
		{
			// The earlier handler is saved before being replaced, so it can still run after this
			// one has done its reporting.
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
			appContext = context.getApplicationContext();
		}
	}
    
	/**
	 * 将异常信息转化成文本字符串
	 * @param ex		异常
	 * @return			异常文本字符串
	 */
	private String stackTraceToString(Throwable ex)
	{
		String trace = null;
		try
		{
			// A null throwable, or a failure while writing, yields null, and that null is what
			// reaches TextEncoder.encode.
			if (ex == null)
				return null;
			
			StringWriter writer = new StringWriter();
			PrintWriter output = new PrintWriter(writer);
			
			ex.printStackTrace(output);
			output.close();
	
			trace = writer.toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return trace;
	}
	
	private static CrashHandler instance;
	
	public static void init(Context context)
	{
		// Only the first call creates and installs the handler; later calls, even with another
		// Context, change nothing.
		if (instance == null)
			instance = new CrashHandler(context);
	}
	
	@Override
	public void uncaughtException(Thread thd, Throwable ex)
	{
		// With reporting off, no record is built, but the upload and the hand-off below still
		// happen.
		if (SdkConfig.crashEnabled) 
		{
			String trace = stackTraceToString(ex);
			
			CrashInfo crashInfo = new CrashInfo();
			crashInfo.appKey = SdkConfig.appKey;
			crashInfo.stackTrace = TextEncoder.encode(trace);
			crashInfo.time = System.currentTimeMillis();
			Reporter.report(crashInfo);
		}
		
		// 崩溃触发上传
		new UploadTask(appContext).upload();
		
		// If there was no earlier handler, nothing more happens here once the upload has been
		// started.
		if (defaultHandler != null)
			defaultHandler.uncaughtException(thd, ex);
	}
}
