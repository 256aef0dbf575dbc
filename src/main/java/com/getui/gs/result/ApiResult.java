/*
 * Holds a parsed response, filled in by package code such as the parser.
 */
package com.getui.gs.result;

public final class ApiResult {

  String errCode;

  String errMsg;

  /**
   * Starts at -1, so an unfilled result never counts as success.
   */
  int errNo = -1;

  ApiResult() {

  }

  public final boolean isSuccess() {
    return errNo == 0;
  }

  @Override
  public final String toString() {

    return "{" + "errCode='" + errCode + '\'' + ", errMsg='" + errMsg + '\'' + ", errNo=" + errNo + '}';
  }
}
