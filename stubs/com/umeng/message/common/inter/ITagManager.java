// Stand-in for Umeng push (U-Push 6.4+ API): common.inter.ITagManager.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
    }
}
