package com.mm.rifle;

public final class R {
  private R() { }

  public static final class string {
    public static final int app_name = 2131755087;

    private string() { }
  }

  public static final class drawable {
    public static final int cosmos_apm_icon = 2131165567;

    private drawable() { }
  }
}
