// Stand-in for the Getui GTC base SDK (obfuscated dyc.b.d): the base of config result callbacks.
package com.getui.gtc.dyc.b;

public abstract class d implements c {
}
