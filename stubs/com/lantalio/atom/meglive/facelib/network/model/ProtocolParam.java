/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facelib.network.model;

public class ProtocolParam {
    public String token;
    public String hmac;
}
