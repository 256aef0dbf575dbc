/*
 * Wraps a client object taken from a Builder's config; callers make a Builder, then pass it to the
 * public two-argument constructor.
 */
package com.getui.gs.cache;

public final class CacheClient {

  public com.getui.gtc.dyc.b.b client;

  private CacheClient(Builder builder) {

    this.client = builder.config.i();
  }

  // The extra argument is ignored.
  public CacheClient(Builder builder, byte unused) {

    this(builder);
  }

  public static final class Builder {

    public com.getui.gtc.dyc.b.b.a config;

    public Builder() {

      // Each Builder starts with its own new config instance.
      this.config = new com.getui.gtc.dyc.b.b.a();
    }
  }
}
