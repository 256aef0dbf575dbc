package ctrip.android.imlib.sdk.user;

public interface IMUserService {
}
