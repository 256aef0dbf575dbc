package ctrip.android.imkit.viewmodel;

/**
 * One row of the conversation list as its show log names it: kind (chat, notice, pub, pubbox),
 * its id and business type, title, extra info and where it stands (topchat, lastestchat,
 * otherchat).
 */
public class ChatListActionLogModel {
    public String type;
    public String typeid;
    public String biztype;
    public String info;
    public String name;
    public String location;
}
