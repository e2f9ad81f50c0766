/*
 * Turns a Throwable into text: its toString line plus some stack frames, each written as a tab,
 * "at", the frame and CRLF. The two-argument getMsgAndStackTrace joins getThrowableMsg and
 * getStackTrace. The one-argument form passes a limit of 0, so it gives only the message line.
 */
package com.quavoto.common;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常工具类
 */
public class ExceptionUtils {

    /**
     * 获取代码为空指针一样的错误信息(自定义异常不会是空指针)
     */
    public static String getMsgAndStackTrace(Throwable e, int stackTraceLineLimit) {
        String msg = ExceptionUtils.getThrowableMsg(e);
        // When the throwable has no frames, getStackTrace returns null and the string
        // concatenation adds the text "null".
        String stackTrace = ExceptionUtils.getStackTrace(e, stackTraceLineLimit);
        return msg + stackTrace;
    }

    public static String getMsgAndStackTrace(Throwable e) {
        // A limit of 0 keeps no frames, so only the message line is returned.
        return getMsgAndStackTrace(e, 0);
    }

    /**
     * 获取代码为空指针一样的错误信息(自定义异常不会是空指针)
     */
    public static String getThrowableMsg(Throwable e) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw, true);
        // println writes e.toString(), the class name plus any message, and then a line separator.
        pw.println(e);
        return sw.getBuffer().toString();
    }

    /**
     * 获取指定行数的堆栈日志信息
     *
     * @param stackTraceLineLimit 堆栈日志最大行数
     */
    public static String getStackTrace(Throwable e, int stackTraceLineLimit) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        if ((stackTrace != null) && (stackTrace.length > 0)) {
            // The first stackTraceLineLimit frames are kept. A limit of 3 on a 10-frame trace
            // gives 3 lines. A negative limit makes the array allocation throw. A limit equal to
            // or above the frame count keeps every frame.
            if (stackTraceLineLimit < stackTrace.length) {
                StackTraceElement[] newArr = new StackTraceElement[stackTraceLineLimit];
                for (int i = 0; i < stackTraceLineLimit; i++) {
                    newArr[i] = stackTrace[i];
                }
                stackTrace = newArr;
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (StackTraceElement traceElement : stackTrace) {
                stringBuffer.append("\tat " + traceElement);
                stringBuffer.append("\r\n");
            }
            return stringBuffer.toString();
        }
        // Null, not an empty string, marks a throwable with no frames.
        return null;
    }
}
