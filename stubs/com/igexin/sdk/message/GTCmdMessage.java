// Stand-in for the Getui push SDK: message.GTCmdMessage.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
