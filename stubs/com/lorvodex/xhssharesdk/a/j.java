// Stand-in for the share SDK's shrunk message runtime: the extension registry (the messages have no extensions).
package com.lorvodex.xhssharesdk.a;

public class j {
}
