// Stand-in for React Native (CRN fork): devsupport StackTraceHelper; reads "method@file:line:column" JS stack lines.
package com.facebook.react.devsupport;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.devsupport.interfaces.StackFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StackTraceHelper {
    private static final Pattern STACK_FRAME_PATTERN = Pattern.compile("^(?:(.*?)@)?(.*?):([0-9]+):([0-9]+)$");

    public static StackFrame[] convertJsStackTrace(ReadableArray stack) {
        int size = stack != null ? stack.size() : 0;
        StackFrame[] result = new StackFrame[size];
        for (int i = 0; i < size; i++) {
            ReadableMap frame = stack.getMap(i);
            result[i] = new Frame(frame.getString("file"), frame.getString("methodName"),
                    frame.hasKey("lineNumber") && !frame.isNull("lineNumber") ? frame.getInt("lineNumber") : -1,
                    frame.hasKey("column") && !frame.isNull("column") ? frame.getInt("column") : -1);
        }
        return result;
    }

    public static StackFrame[] convertJsStackTrace(String stack) {
        String[] lines = stack.split("\n");
        List<StackFrame> result = new ArrayList<>();
        for (String line : lines) {
            Matcher m = STACK_FRAME_PATTERN.matcher(line.trim());
            if (m.find()) {
                result.add(new Frame(m.group(2), m.group(1) == null ? "(unknown)" : m.group(1),
                        Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))));
            } else {
                result.add(new Frame(null, line.trim(), -1, -1));
            }
        }
        return result.toArray(new StackFrame[0]);
    }

    private static class Frame implements StackFrame {
        private final String file;
        private final String method;
        private final int line;
        private final int column;

        Frame(String file, String method, int line, int column) {
            this.file = file;
            this.method = method;
            this.line = line;
            this.column = column;
        }

        @Override
        public String getFile() {
            return file;
        }

        @Override
        public String getMethod() {
            return method;
        }

        @Override
        public int getLine() {
            return line;
        }

        @Override
        public int getColumn() {
            return column;
        }
    }
}
