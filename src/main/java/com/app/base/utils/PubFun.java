/*
 * Static helpers for a travel app. They check ID numbers and names against regular expressions,
 * split URL query strings, turn prices into styled text, keep a server-synced clock, cache
 * clipboard and local IP reads, debounce clicks and test which packages are installed. Most public
 * methods first pass their arguments to PatchProxy.proxy with changeQuickRedirect and return its
 * result whenever isSupported is set; the method body runs only when it is not. Most bodies are
 * bracketed by AppMethodBeat.i and o with one shared id, so every early return calls o first. The
 * clock is shared state: syncServerTime stores an anchor pair under fix_lock, and getServerTime
 * and get12Night read it. The three isFastDoubleClick overloads share one lastClickTime.
 */
package com.app.base.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.app.base.BaseApplication;
import com.app.base.config.Config;
import com.app.base.helper.ZTSharePrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import lib.common.security.crypto.digest.HashUtil;

/**
 * Lint API-level warnings are silenced for the whole class, so calls to newer APIs such as
 * View.setBackground rely on the explicit Build.VERSION checks made at each call site.
 */
@SuppressLint("NewApi")
public class PubFun {

  static {
    // Opens the trace bracket around static initialization; the matching o call sits in the second
    // static block, after every field initializer has run.
    AppMethodBeat.i(188053);
  }

  /**
   * Wall-clock time of the last click accepted as not a double click, shared by all three
   * isFastDoubleClick overloads. A rapid click on one path therefore affects the others.
   */
  private static long lastClickTime;
  /**
   * The toString() of the last view seen by isFastDoubleClick(View, int); a change of view
   * restarts the debounce window.
   */
  private static String sViewHash;
  /**
   * Cached result of getLocalIpAddress; it is only reused while non-empty and younger than the
   * cache window measured from lastIpRequest.
   */
  private static String localIpAddress = "";
  /**
   * Time at which getLocalIpAddress last started enumerating interfaces; it is set before the
   * scan, so it is updated even when no address is found.
   */
  public static long lastIpRequest = 0L;
  /**
   * Time of the last clipboard read that found a primary clip; getClipboardData answers from
   * lastClipboardText for 1500 ms after it.
   */
  public static long lastClipboardRequest = 0L;
  public static String lastClipboardText = "";
  /**
   * Preference key that getClipboardData sets to true each time it reads the system clipboard
   * rather than the cache.
   */
  public static final String HAS_FETCHED_CLIPBOARD = "has_fetched_clipboard";
  /**
   * Consulted by every PatchProxy.proxy call in this class; it decides whether a method's body is
   * replaced.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String NETTYPE_WIFI = "nettype_wifi";
  public static final String NETTYPE_MOBILE = "nettype_mobile";
  //乘客类型
  public static final int FLIGHT_TICKET_FORBID = -1;      //无匹配
  public static final int FLIGHT_TICKET_ADULT = 0;        //成人
  public static final int FLIGHT_TICKET_CHILD = 1;        //儿童
  public static final int FLIGHT_TICKET_BABY = 2;        //婴儿
  /**
   * Compiled once and shared by all callers; Pattern objects are immutable, so concurrent
   * matcher() calls need no locking.
   */
  private static final Pattern PATTERN_PASSPORT = Pattern.compile("");
  /**
   * Anchored prefix plus matches(): one of E, G, S or P followed by exactly eight digits.
   * "E12345678" passes, while "E1234567", "E123456789" and "A12345678" fail.
   */
  private static final Pattern PATTERN_CHINA_PASSPORT = Pattern.compile("^[EGSP][0-9]{8}");
  private static final Pattern PATTERN_FOREIGN_ID_CARD = Pattern.compile("");
  private static final Pattern PATTERN_HMT_RESIDENT_CARD = Pattern.compile("");
  // server time sync: fix_date is the server time taken at elapsed-realtime fix_time
  private static Object fix_lock = new Object();
  private static long fix_time = 0L;
  private static Date fix_date = null;
  private static final Pattern PATTERN_DOMAIN_NAME = Pattern.compile("");
  private static final Pattern PATTERN_CHINESE_WORD = Pattern.compile("");

  static {
    AppMethodBeat.o(188053);
  }

  /**
   * Takes an 18-character ID number and hands its year, month and day slices to String.format.
   * Null, or any length other than 18, returns the empty initial value without formatting.
   */
  public static String GetBirthByCardID(String cid) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cid}, null, changeQuickRedirect, true, 11645, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187603);
    String birth = "";
    // Offsets 6–9, 10–11 and 12–13 hold the four-digit year, the month and the day, so the
    // substrings cannot go out of range once the length is exactly 18.
    if (cid != null && cid.length() == 18) {
      birth = String.format("", cid.substring(6, 10), cid.substring(10, 12), cid.substring(12, 14));
    }
    AppMethodBeat.o(187603);
    return birth;
  }


  /**
   * Builds an RC4 instance from the string key and returns what its rc4 method produces for the
   * given bytes; no other work is done here.
   */
  public static byte[] GetRC4Bytes(byte[] cipherData, String strKey) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cipherData, strKey}, null, changeQuickRedirect, true, 11670, new Class[]{byte[].class, String.class}, byte[].class);
    if (proxyResult.isSupported) {
      return (byte[]) proxyResult.result;
    }
    AppMethodBeat.i(187810);
    RC4 rc = new RC4(strKey);
    byte[] result = rc.rc4(cipherData);
    AppMethodBeat.o(187810);
    return result;
  }

  /**
   * Moves the last two characters of a nine-plus character colour string to just after its first
   * character. Shorter, null or empty input is returned unchanged.
   */
  public static String RGBAtoARGB(String rgba) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rgba}, null, changeQuickRedirect, true, 11704, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(188019);
    if (!TextUtils.isEmpty(rgba) && rgba.length() >= 9) {
      String argb = "";
      String alpha = rgba.substring(0, 1);
      String opacity = rgba.substring(7, 9);
      String rgb = rgba.substring(1, 7);
      // Example: "#11223380" gives first character "#", tail "80" and middle "112233", so the
      // result is "#80112233". Characters past index 8 are dropped.
      argb = alpha + opacity + rgb;
      AppMethodBeat.o(188019);
      return argb;
    } else {
      AppMethodBeat.o(188019);
      return rgba;
    }
  }

  /**
   * Returns the text between the first and second '?' of a URL, or null when there is no query
   * part. The argument must be non-null because trim() is called on it.
   */
  private static String TruncateUrlPage(String strURL) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{strURL}, null, changeQuickRedirect, true, 11668, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    String strAllParam = null;
    AppMethodBeat.i(187796);

    strURL = strURL.trim();
    // The regex "[?]" escapes the question mark. With "a?b?c" the pieces are a, b and c, so only
    // "b" is kept and anything after a second '?' is lost.
    String[] arrSplit = strURL.split("[?]");
    // A URL ending in '?' gives only one piece, because split drops trailing empty strings, so it
    // returns null just like a URL without '?'.
    if (strURL.length() > 1 && arrSplit.length > 1 && arrSplit[1] != null) {
      strAllParam = arrSplit[1];
    }

    AppMethodBeat.o(187796);
    return strAllParam;
  }

  public static Map<String, String> URLRequest(String URL) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{URL}, null, changeQuickRedirect, true, 11669, new Class[]{String.class}, Map.class);
    if (proxyResult.isSupported) {
      return (Map<String, String>) proxyResult.result;
    }
    AppMethodBeat.i(187803);
    Map<String, String> mapRequest = new HashMap();

    String strUrlParam = TruncateUrlPage(URL);
    if (strUrlParam == null) {
      AppMethodBeat.o(187803);
      return mapRequest;
    }

    String[] arrSplit = strUrlParam.split("[&]");

    for (final String strSplit : arrSplit) {
      // Splitting on every '=' means "k=a=b" stores only "a" for k; values containing '=' are
      // truncated.
      String[] arrSplitEqual = strSplit.split("[=]");
      if (arrSplitEqual.length > 1) {
        mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
      } else if (StringUtil.strIsNotEmpty(arrSplitEqual[0])) {
        mapRequest.put(arrSplitEqual[0], "");
      }
    }
    AppMethodBeat.o(187803);
    return mapRequest;
  }


  /**
   * Parses "yyyy-MM-dd HH:mm:ss" text into a Date and returns null when the text does not parse.
   * syncServerTime relies on that null to keep its previous anchor.
   */
  public static Date changeDate(String timeStr) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{timeStr}, null, changeQuickRedirect, true, 11665, new Class[]{String.class}, Date.class);
    if (proxyResult.isSupported) {
      return (Date) proxyResult.result;
    }
    AppMethodBeat.i(187770);
    Date date = null;

    try {
      // A new formatter is created on each call, so concurrent callers share no formatter state.
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      date = format.parse(timeStr);
    } catch (ParseException ex) {
      AppMethodBeat.o(187770);
      return null;
    }

    AppMethodBeat.o(187770);
    return date;
  }

  /**
   * Full-string match against PATTERN_CHINA_PASSPORT; the argument must be non-null, since
   * matcher() is handed it directly.
   */
  public static boolean checkChinaPassport(String passport) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{passport}, null, changeQuickRedirect, true, 11650, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187647);
    boolean flag = PATTERN_CHINA_PASSPORT.matcher(passport).matches();
    AppMethodBeat.o(187647);
    return flag;
  }

  /**
   * Compiles its pattern on every call and returns whether the whole argument matches; the
   * argument must be non-null.
   */
  public static boolean checkCszmArmyCard(String name) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11654, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187677);
    String regexChina = "";
    Pattern patternChina = Pattern.compile(regexChina);
    boolean flag = patternChina.matcher(name).matches();
    AppMethodBeat.o(187677);
    return flag;
  }


  /**
   * 检查用户英文姓名的有效性
   *
   * @return 错误具体信息
   */
  public static String checkEnglishName(String firstName, String secondName) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{firstName, secondName}, null, changeQuickRedirect, true, 11655, new Class[]{String.class, String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187688);
    int firstNameLength = firstName.length();
    int secondNameLength = secondName.length();
    String regexFirstName = "";
    String regexSecondName = "";
    Pattern expressFirstName = Pattern.compile(regexFirstName);
    Pattern expressSecondName = Pattern.compile(regexSecondName);
    Matcher firstNameMatch = expressFirstName.matcher(firstName);
    Matcher secondNameMatch = expressSecondName.matcher(secondName);

    String errorMsg = "";

    // The checks run in a fixed order and stop at the first failure, so a name over 26 combined
    // characters reports only the length message even if it also contains bad characters. Both
    // arguments must be non-null, since length() is read first. An empty return means all three
    // checks passed.
    if (firstNameLength + secondNameLength > 26) {
      errorMsg = "英文姓名总长度必须少于等于26个字符，请使用缩写";
    } else if (!firstNameMatch.matches()) {
      errorMsg = "在“Surname”中，只能输入字母";
    } else if (!secondNameMatch.matches()) {
      errorMsg = "在“Given name”中，只能输入字母和空格";
    }

    AppMethodBeat.o(187688);
    return errorMsg;
  }

  /**
   * Full match against a per-call pattern, plus a minimum of two characters.
   */
  public static boolean checkFlightUserName(String username) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{username}, null, changeQuickRedirect, true, 11644, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187590);
    String REGEX_USERNAME = "";
    Pattern p = Pattern.compile(REGEX_USERNAME);
    // The length test is applied on top of the regex, so a one-character name that the pattern
    // accepts still returns false.
    boolean flag = p.matcher(username).matches() && username.length() >= 2;
    AppMethodBeat.o(187590);
    return flag;
  }

  /**
   * Card-number check shared in shape with checkHMCard, checkHMTResidentCard, checkTWCard and
   * checkpassport. The argument must be non-null, since null skips the first branch and reaches
   * matcher().
   */
  public static boolean checkForeignerIDCard(String cardNo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cardNo}, null, changeQuickRedirect, true, 11651, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187652);
    // Any value containing "**" is accepted without pattern checking, so a number already shown
    // partly masked, such as "E12**678", passes.
    if (!TextUtils.isEmpty(cardNo) && cardNo.contains("**")) {
      AppMethodBeat.o(187652);
      return true;
    } else {
      boolean flag = PATTERN_FOREIGN_ID_CARD.matcher(cardNo).matches();
      AppMethodBeat.o(187652);
      return flag;
    }
  }

  /**
   * Same masked-value shortcut as checkForeignerIDCard, then a full match against a pattern
   * compiled on each call.
   */
  public static boolean checkHMCard(String cardNo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cardNo}, null, changeQuickRedirect, true, 11647, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187620);
    if (!TextUtils.isEmpty(cardNo) && cardNo.contains("**")) {
      AppMethodBeat.o(187620);
      return true;
    } else {
      String REGEX_USERNAME = "";
      Pattern p = Pattern.compile(REGEX_USERNAME);
      boolean flag = p.matcher(cardNo).matches();
      AppMethodBeat.o(187620);
      return flag;
    }
  }

  /**
   * Same masked-value shortcut, then a full match against the precompiled
   * PATTERN_HMT_RESIDENT_CARD.
   */
  public static boolean checkHMTResidentCard(String cardNo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cardNo}, null, changeQuickRedirect, true, 11652, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187660);
    if (!TextUtils.isEmpty(cardNo) && cardNo.contains("**")) {
      AppMethodBeat.o(187660);
      return true;
    } else {
      boolean flag = PATTERN_HMT_RESIDENT_CARD.matcher(cardNo).matches();
      AppMethodBeat.o(187660);
      return flag;
    }
  }

  /**
   * Reports whether the package exposes at least one activity that answers ACTION_MAIN. A package
   * that is installed but has no such activity therefore counts as absent. The isAlipayExist and
   * isInstall* helpers all go through this method, except isInstallApp.
   */
  public static boolean checkPackageInstalled(Context context, String pkgName) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pkgName}, null, changeQuickRedirect, true, 11673, new Class[]{Context.class, String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187825);
    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.setPackage(pkgName);
    PackageManager appsPackageManager = context.getPackageManager();
    // Restricting the intent with setPackage limits the query to that one package, so a non-empty
    // list means the package has a matching activity.
    List apps = appsPackageManager.queryIntentActivities(mainIntent, 0);
    boolean flag = !apps.isEmpty();
    AppMethodBeat.o(187825);
    return flag;
  }

  /**
   * Same masked-value shortcut as the other card checks, then a full match against a pattern
   * compiled on each call.
   */
  public static boolean checkTWCard(String cardNo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cardNo}, null, changeQuickRedirect, true, 11648, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187630);
    if (!TextUtils.isEmpty(cardNo) && cardNo.contains("**")) {
      AppMethodBeat.o(187630);
      return true;
    } else {
      String REGEX_HMCARD = "";
      Pattern pChinese = Pattern.compile(REGEX_HMCARD);
      boolean flag = pChinese.matcher(cardNo).matches();
      AppMethodBeat.o(187630);
      return flag;
    }
  }

  /**
   * Full-string match of the taxpayer number against a pattern compiled per call; the argument
   * must be non-null.
   */
  public static boolean checkTaxpayerNumber(String taxpayerNumber) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taxpayerNumber}, null, changeQuickRedirect, true, 11656, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187695);
    String regForeign = "";
    Pattern patternForeign = Pattern.compile(regForeign);
    boolean flag = patternForeign.matcher(taxpayerNumber).matches();
    AppMethodBeat.o(187695);
    return flag;
  }

  /**
   * Whether someone born on birth is still under age years old on date (both "yyyy-MM-dd"); true
   * when either date cannot be read.
   */
  public static boolean checkPassportByAge(String birth, String date, int age) {
    // Runs without the PatchProxy and AppMethodBeat wrappers used by most other methods here.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Calendar birthDay = Calendar.getInstance();
    Calendar day = Calendar.getInstance();
    try {
      birthDay.setTime(format.parse(birth));
      day.setTime(format.parse(date));
    } catch (ParseException | NullPointerException e) {
      // A null argument or unreadable text is treated as under age, so the caller's age
      // restriction applies whenever the dates are missing.
      return true;
    }
    // Example: birth "2010-05-01", age 12 gives 2022-05-01. A date of "2022-04-30" is before it,
    // so the result is true; "2022-05-01" is not before it, so the result is false.
    birthDay.add(Calendar.YEAR, age);
    return day.before(birthDay);
  }

  /**
   * Delegates to checkUserNameByType with type "1".
   */
  public static boolean checkUserName(String username) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{username}, null, changeQuickRedirect, true, 11642, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187569);
    boolean flag = checkUserNameByType(username, "1");
    AppMethodBeat.o(187569);
    return flag;
  }

  public static boolean checkUserNameByType(String username, String type) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{username, type}, null, changeQuickRedirect, true, 11643, new Class[]{String.class, String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187580);
    String REGEX_USERNAME;
    // Type matching ignores case, and any unrecognised type falls through to the final pattern
    // instead of failing.
    if ("1".equalsIgnoreCase(type)) {
      REGEX_USERNAME = "";
    } else if ("".equalsIgnoreCase(type)) {
      REGEX_USERNAME = "";
    } else if ("".equalsIgnoreCase(type)) {
      REGEX_USERNAME = "";
    } else {
      REGEX_USERNAME = "";
    }

    Pattern p = Pattern.compile(REGEX_USERNAME);
    boolean flag = p.matcher(username).matches();
    AppMethodBeat.o(187580);
    return flag;
  }

  /**
   * Masked values containing "**" pass at once; other values must fully match PATTERN_PASSPORT,
   * and null must not be passed.
   */
  public static boolean checkpassport(String cardNo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cardNo}, null, changeQuickRedirect, true, 11649, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187640);
    if (!TextUtils.isEmpty(cardNo) && cardNo.contains("**")) {
      AppMethodBeat.o(187640);
      return true;
    } else {
      boolean flag = PATTERN_PASSPORT.matcher(cardNo).matches();
      AppMethodBeat.o(187640);
      return flag;
    }
  }

  /**
   * Overwrites the primary clip with a new plain-text clip. Any exception, for example a missing
   * clipboard service, is swallowed, so the call never throws.
   */
  public static void clearClipboardData(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11700, new Class[]{Context.class}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(187999);

    try {
      ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText("", "");
      clipboard.setPrimaryClip(clip);
    } catch (Exception ex) {
      String msg = "" + ex.getMessage();
    }

    AppMethodBeat.o(187999);
  }

  /**
   * Joins the tags with commas. Each tag gets a leading comma and the first one is then deleted,
   * so ["a","b"] becomes ",a,b" and then "a,b". Null or empty input returns an empty builder; a
   * null element appears as "null".
   */
  public static CharSequence convertListToStr(Collection<String> tags) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tags}, null, changeQuickRedirect, true, 11707, new Class[]{Collection.class}, CharSequence.class);
    if (proxyResult.isSupported) {
      return (CharSequence) proxyResult.result;
    }
    AppMethodBeat.i(188045);
    StringBuilder sb = new StringBuilder();
    if (tags != null && tags.size() > 0) {
      for (String tag : tags) {
        sb.append(",");
        sb.append(tag);
      }

      if (sb.length() > 1) {
        sb.delete(0, 1);
      }
    }

    AppMethodBeat.o(188045);
    return sb;
  }

  /**
   * Strips a "+86" marker and then every non-digit. For example, "+86 138-0000-0000" gives
   * "13800000000". Null or "" gives "".
   */
  public static String convertPhoneNumber(String phoneNumber) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phoneNumber}, null, changeQuickRedirect, true, 11657, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187703);
    String number;
    if (phoneNumber != null && !"".equals(phoneNumber)) {
      String cpy = phoneNumber;
      // replace() removes every occurrence of "+86" in the string, not only the leading one.
      if (phoneNumber.startsWith("+86")) {
        cpy = phoneNumber.replace("+86", "");
      }

      Pattern p = Pattern.compile("[^0-9]");
      number = p.matcher(cpy).replaceAll("").trim();
    } else {
      number = "";
    }

    AppMethodBeat.o(187703);
    return number;
  }

  /**
   * Puts the text on the clipboard as a plain-text clip labelled "Label", replacing the previous
   * clip. Unlike clearClipboardData, exceptions propagate to the caller.
   */
  public static void copyTextToClipboard(Context context, String text) {
    if (PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 11698, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(187987);
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("Label", text);
    clipboard.setPrimaryClip(clip);
    AppMethodBeat.o(187987);
  }

  /**
   * Copies a collection by serializing it to bytes and reading it back, so every element must be
   * Serializable. Null or empty input is returned as the same instance. On IOException (including
   * a non-serializable element) or ClassNotFoundException the original instance comes back, so
   * callers cannot tell a failed copy from a real one.
   */
  @Nullable
  public static <T> Collection<T> deepCopy(Collection<T> orignal) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orignal}, null, changeQuickRedirect, true, 11701, new Class[]{Collection.class}, Collection.class);
    if (proxyResult.isSupported) {
      return (Collection) proxyResult.result;
    }
    AppMethodBeat.i(188003);
    if (isEmpty(orignal)) {
      AppMethodBeat.o(188003);
      return orignal;
    } else {
      Collection dest = null;

      try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(baos);
        out.writeObject(orignal);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bais);
        dest = (Collection) ois.readObject();
      } catch (IOException e) {
        e.printStackTrace();
        AppMethodBeat.o(188003);
        return orignal;
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
        AppMethodBeat.o(188003);
        return orignal;
      }

      AppMethodBeat.o(188003);
      return dest;
    }
  }

  /**
   * Same serialize-and-read-back copy as deepCopy, for any single object. Null returns null; on an
   * IO or class-loading failure the original reference is returned.
   */
  @Nullable
  public static Object deepCopyObj(Object obj) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 11702, new Class[]{Object.class}, Object.class);
    if (proxyResult.isSupported) {
      return proxyResult.result;
    }
    AppMethodBeat.i(188008);
    if (obj == null) {
      AppMethodBeat.o(188008);
      return null;
    } else {
      Object dest = null;

      try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(baos);
        out.writeObject(obj);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bais);
        dest = ois.readObject();
      } catch (IOException e) {
        e.printStackTrace();
        AppMethodBeat.o(188008);
        return obj;
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
        AppMethodBeat.o(188008);
        return obj;
      }

      AppMethodBeat.o(188008);
      return dest;
    }
  }

  /**
   * Multiplies by display density and adds 0.5 before truncating, which rounds to nearest for
   * positive values. With density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
   */
  public static int dip2px(Context context, float dpValue) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 11640, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    AppMethodBeat.i(187546);
    float scale = context.getResources().getDisplayMetrics().density;
    int px = (int) (dpValue * scale + 0.5);
    AppMethodBeat.o(187546);
    return px;
  }

  /**
   * Masks a name as first character, '*' and last character: "AB" gives "A*" and "ABC" gives
   * "A*C". Middle characters of longer names are dropped, so "ABCDE" gives "A*E". A one-character
   * "A" gives "A*A", and an empty or null name throws.
   */
  public static String encryptName(String name) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11697, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187980);
    String firstName = name.substring(0, 1);
    if (name.length() == 2) {
      firstName = firstName + "*";
      AppMethodBeat.o(187980);
      return firstName;
    } else {
      String lastName = name.substring(name.length() - 1, name.length());
      firstName = firstName + "*" + lastName;
      AppMethodBeat.o(187980);
      return firstName;
    }
  }

  /**
   * Splits the input, runs each piece through RGBAtoARGB and rejoins the non-empty results with
   * commas. If nothing non-empty comes back, the input is returned unchanged.
   */
  public static String formatRGBAColors(String rgbaColor) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rgbaColor}, null, changeQuickRedirect, true, 11705, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(188028);
    if (StringUtil.strIsNotEmpty(rgbaColor)) {
      String[] rgbaFather = rgbaColor.split("");
      StringBuilder mArgbColor = new StringBuilder();

      for (int j = 0; j < rgbaFather.length; ++j) {
        String argbColor = RGBAtoARGB(rgbaFather[j]);
        if (StringUtil.strIsNotEmpty(argbColor)) {
          mArgbColor.append(argbColor);
          // The comma test uses the piece index, not the count of pieces kept, so a skipped empty
          // piece does not shift where separators go.
          if (j < rgbaFather.length - 1) {
            mArgbColor.append(",");
          }
        }
      }

      if (StringUtil.strIsNotEmpty(mArgbColor.toString())) {
        String argbColor2 = mArgbColor.toString();
        AppMethodBeat.o(188028);
        return argbColor2;
      }
    }

    AppMethodBeat.o(188028);
    return rgbaColor;
  }

  /**
   * Wraps the price text in a SpannableStringBuilder and colours the characters from start
   * (inclusive) to end (exclusive). Indices outside the text make setSpan throw.
   */
  public static CharSequence genColorfulPriceString(String priceStr, int start, int end, @ColorInt int color) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceStr, new Integer(start), new Integer(end), new Integer(color)}, null, changeQuickRedirect, true, 11696, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CharSequence.class);
    if (proxyResult.isSupported) {
      return (CharSequence) proxyResult.result;
    }
    AppMethodBeat.i(187969);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceStr);
    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, 18);
    AppMethodBeat.o(187969);
    return spannableStringBuilder;
  }

  /**
   * Joins current and referring page names with "_". Example: "home" and "list" give "home_list".
   * An empty or null current page returns refPage alone.
   */
  public static String genFromPage(String currentPage, String refPage) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currentPage, refPage}, null, changeQuickRedirect, true, 11703, new Class[]{String.class, String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(188013);
    String fromPage;
    if (!TextUtils.isEmpty(currentPage)) {
      fromPage = currentPage.concat("_").concat(refPage);
    } else {
      fromPage = refPage;
    }

    AppMethodBeat.o(188013);
    return fromPage;
  }

  /**
   * Delegates to genPrefixPriceString with a fixed prefix, keeping its zero-price and trimming
   * rules.
   */
  public static CharSequence genMoneyPriceString(double priceStr, boolean isInt) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(priceStr), new Byte(isInt ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 11693, new Class[]{Double.TYPE, Boolean.TYPE}, CharSequence.class);
    if (proxyResult.isSupported) {
      return (CharSequence) proxyResult.result;
    }
    AppMethodBeat.i(187951);
    CharSequence priceText = genPrefixPriceString("", priceStr, isInt);
    AppMethodBeat.o(187951);
    return priceText;
  }

  /**
   * Builds prefix plus price and shrinks the first character to 70% size. A price of exactly 0.0
   * shows "- -" instead of a number.
   */
  public static CharSequence genPrefixPriceString(String prefix, double priceStr, boolean isInt) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefix, new Double(priceStr), new Byte(isInt ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 11694, new Class[]{String.class, Double.TYPE, Boolean.TYPE}, CharSequence.class);
    if (proxyResult.isSupported) {
      return (CharSequence) proxyResult.result;
    }
    AppMethodBeat.i(187958);
    SpannableStringBuilder spannableStringBuilder;
    if (priceStr == 0.0D) {
      spannableStringBuilder = new SpannableStringBuilder(prefix);
      spannableStringBuilder.append("- -");
      // The span always covers index 0 to 1. When the prefix is non-empty this is its first
      // character; otherwise it is the first character of "- -" or of the number.
      spannableStringBuilder.setSpan(new RelativeSizeSpan(0.7F), 0, 1, 18);
      AppMethodBeat.o(187958);
      return spannableStringBuilder;
    } else {
      spannableStringBuilder = new SpannableStringBuilder(prefix);
      // With isInt the raw double text is used, so 12.0 shows "12.0". Otherwise subZeroAndDot
      // trims it to "12", and 12.50 shows "12.5".
      if (isInt) {
        spannableStringBuilder.append(String.valueOf(priceStr));
      } else {
        spannableStringBuilder.append(String.valueOf(subZeroAndDot(priceStr)));
      }

      spannableStringBuilder.setSpan(new RelativeSizeSpan(0.7F), 0, 1, 18);
      AppMethodBeat.o(187958);
      return spannableStringBuilder;
    }
  }

  /**
   * Like genPrefixPriceString, but with no zero-price placeholder, and the 70% span covers the
   * whole prefix. An empty prefix gives a zero-length span.
   */
  public static CharSequence genPrefixPriceString2(String prefix, double priceStr, boolean isInt) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefix, new Double(priceStr), new Byte(isInt ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 11695, new Class[]{String.class, Double.TYPE, Boolean.TYPE}, CharSequence.class);
    if (proxyResult.isSupported) {
      return (CharSequence) proxyResult.result;
    }
    AppMethodBeat.i(187963);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prefix);
    if (isInt) {
      spannableStringBuilder.append(String.valueOf(priceStr));
    } else {
      spannableStringBuilder.append(String.valueOf(subZeroAndDot(priceStr)));
    }

    spannableStringBuilder.setSpan(new RelativeSizeSpan(0.7F), 0, prefix.length(), 18);
    AppMethodBeat.o(187963);
    return spannableStringBuilder;
  }

  /**
   * Reads the hour of the server-synced clock; Calendar field 11 is HOUR_OF_DAY. It returns false
   * from 00:00 to 06:59 and true at all other hours.
   */
  public static boolean get12Night() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11683, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187888);
    Date serverTime = getServerTime();
    Calendar cld = Calendar.getInstance();
    cld.setTime(serverTime);
    // Example: 06:30 gives hour 6, so b is true and the method returns false; 07:00 gives hour 7,
    // so b is false and the method returns true.
    boolean b = cld.get(11) >= 0 && cld.get(11) <= 6;
    AppMethodBeat.o(187888);
    return !b;
  }

  /**
   * Hashes a token built from params with HashUtil.hash. It returns a map holding the params, the
   * upper-cased hash under "token" and a "channel" entry.
   */
  public static HashMap<String, Object> getCheckCodeFromParams(String params) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 11672, new Class[]{String.class}, HashMap.class);
    if (proxyResult.isSupported) {
      return (HashMap) proxyResult.result;
    }
    AppMethodBeat.i(187819);
    String token = "" + params;
    String hassrt = HashUtil.hash(token);
    HashMap resultMap = new HashMap();
    resultMap.put("", params);
    resultMap.put("token", hassrt.toUpperCase());
    resultMap.put("channel", "");
    AppMethodBeat.o(187819);
    return resultMap;
  }

  /**
   * Appends every match of PATTERN_CHINESE_WORD in order of appearance. With no match the result
   * is an empty string, not null; a null input throws.
   */
  public static String getChineseWordFromString(String str) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 11690, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187934);
    String result = null;
    Matcher m = PATTERN_CHINESE_WORD.matcher(str);
    StringBuilder sb = new StringBuilder();

    // find() resumes after the previous match, so the matches never overlap and each character is
    // copied at most once.
    while (m.find()) {
      sb.append(m.group(0));
    }

    result = sb.toString();
    AppMethodBeat.o(187934);
    return result;
  }

  /**
   * Returns the trimmed text of the first clip item, or null when the clipboard is empty or holds
   * no text.
   */
  public static String getClipboardData(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11699, new Class[]{Context.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187991);
    // Within 1500 ms of the last real read, the cached text is returned without touching the
    // clipboard service, but only if that text is non-empty.
    if (System.currentTimeMillis() - lastClipboardRequest < 1500L && !TextUtils.isEmpty(lastClipboardText)) {
      AppMethodBeat.o(187991);
      return lastClipboardText;
    } else {
      String res = null;
      // Written before the clipboard is opened, so the flag is set even when the clipboard turns
      // out to be empty.
      ZTSharePrefs.getInstance().putBoolean(HAS_FETCHED_CLIPBOARD, true);
      ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      if (clipboard.hasPrimaryClip()) {
        ClipData clip = clipboard.getPrimaryClip();
        // The timestamp is refreshed whenever a clip exists, even a clip with no text.
        // lastClipboardText then keeps its older value, so the cache is used only while that value
        // is non-empty.
        lastClipboardRequest = System.currentTimeMillis();
        if (clip != null && clip.getItemCount() > 0) {
          ClipData.Item obj = clip.getItemAt(0);
          if (obj != null && obj.getText() != null) {
            res = obj.getText().toString().trim();
            lastClipboardText = res;
          }
        }
      }

      AppMethodBeat.o(187991);
      return res;
    }
  }

  /**
   * Returns the first substring matching PATTERN_DOMAIN_NAME, found with find() rather than
   * matches(); with no match, the method's initial result comes back. The argument must be
   * non-null.
   */
  public static String getDomainName(String url) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 11667, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187788);
    Matcher m = PATTERN_DOMAIN_NAME.matcher(url);
    String strResult = "";
    if (m.find()) {
      strResult = m.group();
    }

    AppMethodBeat.o(187788);
    return strResult;
  }


  /**
   * Digests the message in one update-and-digest pass. Any exception, including an unavailable
   * algorithm name, returns null instead of throwing.
   */
  public static byte[] getHash(byte[] message) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 11671, new Class[]{byte[].class}, byte[].class);
    if (proxyResult.isSupported) {
      return (byte[]) proxyResult.result;
    }
    AppMethodBeat.i(187815);
    byte[] hash = null;

    try {
      MessageDigest md = MessageDigest.getInstance("");
      md.update(message);
      hash = md.digest();
    } catch (Exception ex) {
      AppMethodBeat.o(187815);
      return null;
    }

    AppMethodBeat.o(187815);
    return hash;
  }

  /**
   * Returns the first non-loopback IPv4 address of the device's network interfaces, in enumeration
   * order, or "" when none is found or the lookup throws.
   */
  public static String getLocalIpAddress() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11686, new Class[0], String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187906);
    // cached address is reused for 15 hours
    if (!TextUtils.isEmpty(localIpAddress)
            && System.currentTimeMillis() - lastIpRequest < 54000000L) {
      AppMethodBeat.o(187906);
      return localIpAddress;
    } else {
      try {
        Enumeration<NetworkInterface> en = null;
        // getNetworkInterfaces() is called once for this null test and again for the real
        // enumeration.
        if (NetworkInterface.getNetworkInterfaces() != null) {
          // Stamping the time before the scan matters only together with a non-empty cache. When
          // no address is found, localIpAddress keeps its old value, and an empty value forces a
          // new scan on the next call.
          lastIpRequest = System.currentTimeMillis();
          en = NetworkInterface.getNetworkInterfaces();
          NetworkInterface intf = null;
          Enumeration enumIpAddr = null;

          while (en.hasMoreElements()) {
            intf = en.nextElement();
            if (intf.getInetAddresses() != null) {
              for (enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                // IPv6 and loopback addresses are skipped. The first match is cached and returned
                // at once, so later interfaces are never inspected.
                if (!inetAddress.isLoopbackAddress()
                        && inetAddress instanceof Inet4Address) {
                  String result = inetAddress.getHostAddress();
                  localIpAddress = result;
                  AppMethodBeat.o(187906);
                  return result;
                }
              }
            }
          }
        }
      } catch (Exception e) {
      }
      AppMethodBeat.o(187906);
      return "";
    }
  }

  /**
   * Classifies the active network as mobile or Wi-Fi. The context argument is ignored; the system
   * service comes from BaseApplication.getApp().
   */
  public static String getNetworkType(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11684, new Class[]{Context.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187893);
    String netType = "";
    ConnectivityManager connMgr = (ConnectivityManager) BaseApplication
            .getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    // With no active network the initial value is returned, and types other than mobile and Wi-Fi
    // fall through to that same value.
    if (networkInfo == null) {
      AppMethodBeat.o(187893);
      return netType;
    }
    int nType = networkInfo.getType();
    if (nType == ConnectivityManager.TYPE_MOBILE) {
      netType = "";
    } else if (nType == ConnectivityManager.TYPE_WIFI) {
      netType = "";
    }

    AppMethodBeat.o(187893);
    return netType;
  }

  /**
   * Concatenates the non-empty params in argument order and hashes them. Config.payPrivateKey is
   * then appended and the result hashed again. Example: ("a", null, "b") gives hash(hash("ab") +
   * key), so argument order changes the result.
   */
  public static String getPayPrivateKey(String... params) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 11688, new Class[]{String[].class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187919);
    StringBuffer sbToken = new StringBuffer();

    for (String param : params) {
      if (!TextUtils.isEmpty(param)) {
        sbToken.append(param);
      }
    }

    String key = HashUtil.hash(HashUtil.hash(sbToken.toString()) + Config.payPrivateKey);
    AppMethodBeat.o(187919);
    return key;
  }

  /**
   * Returns the current server time, extrapolated from the anchor stored by syncServerTime, or
   * device time when no anchor exists or when the "use_local_time" preference is true.
   */
  public static Date getServerTime() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11666, new Class[0], Date.class);
    if (proxyResult.isSupported) {
      return (Date) proxyResult.result;
    }
    AppMethodBeat.i(187778);
    if (ZTSharePrefs.getInstance().getBoolean("use_local_time", false)) {
      Date localDate = new Date();
      AppMethodBeat.o(187778);
      return localDate;
    } else {
      // The lock keeps fix_time and fix_date from being read halfway through a syncServerTime
      // update.
      synchronized (fix_lock) {
        Date date = null;

        try {
          // Adds the elapsed-realtime time since the anchor to the server time. Example: anchor
          // 12:00:00 at elapsed 10,000 ms, read at elapsed 70,000 ms, gives 12:01:00. Changing the
          // device wall clock does not move the result.
          if (fix_date != null && fix_time > 0L) {
            long now = SystemClock.elapsedRealtime();
            long delta = now - fix_time;
            long d = fix_date.getTime();
            date = new Date(d + delta);
          }
        } catch (Throwable t) {
          AppMethodBeat.o(187778);
          // Rethrows after closing the trace bracket, so the AppMethodBeat pairing stays balanced
          // even on failure.
          throw t;
        }

        // Before the first successful sync, fix_time is still 0, so device time is used.
        if (date == null) {
          date = new Date();
        }

        AppMethodBeat.o(187778);
        return date;
      }
    }
  }

  /**
   * Reads this app's versionCode from PackageManager; it returns 0 when the package lookup fails.
   */
  public static int getVersionCode(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11658, new Class[]{Context.class}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    AppMethodBeat.i(187711);
    int versionCode = 0;

    try {
      versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    AppMethodBeat.o(187711);
    return versionCode;
  }

  /**
   * Reads this app's versionName; it returns null when the package lookup fails.
   */
  public static String getVersionName(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11681, new Class[]{Context.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187879);
    PackageManager packageManager = context.getPackageManager();

    PackageInfo packInfo;
    try {
      packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      AppMethodBeat.o(187879);
      return null;
    }

    String version = packInfo.versionName;
    AppMethodBeat.o(187879);
    return version;
  }

  /**
   * Checks one fixed package through checkPackageInstalled, so it counts only packages exposing an
   * ACTION_MAIN activity.
   */
  public static boolean isAlipayExist(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11674, new Class[]{Context.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187831);
    boolean flag = checkPackageInstalled(context, "com.eg.android.AlipayGphone");
    AppMethodBeat.o(187831);
    return flag;
  }

  /**
   * True as soon as any character falls in one of the blocks accepted by isChinese(char). The
   * blocks include CJK punctuation and full-width forms, so "abc，" is true. Empty input gives
   * false, and null throws.
   */
  public static boolean isChinese(String strName) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{strName}, null, changeQuickRedirect, true, 11691, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187937);
    char[] ch = strName.toCharArray();

    for (int i = 0; i < ch.length; ++i) {
      char c = ch[i];
      if (isChinese(c)) {
        AppMethodBeat.o(187937);
        return true;
      }
    }

    AppMethodBeat.o(187937);
    return false;
  }

  /**
   * Uses find(), so any match anywhere in the word returns true; it does not require the whole
   * word to match.
   */
  public static boolean isChineseWord(String word) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{word}, null, changeQuickRedirect, true, 11689, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187925);
    boolean bRet = false;
    Matcher m = PATTERN_CHINESE_WORD.matcher(word);
    bRet = m.find();
    AppMethodBeat.o(187925);
    return bRet;
  }

  /**
   * Treats null and a zero-size collection alike; deepCopy uses this to return such input
   * unchanged.
   */
  public static boolean isEmpty(Collection<?> collection) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 11687, new Class[]{Collection.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187909);
    boolean empty = collection == null || collection.isEmpty();
    AppMethodBeat.o(187909);
    return empty;
  }

  /**
   * Debounces clicks with a fixed 1500 ms window measured from the last accepted click.
   */
  public static boolean isFastDoubleClick() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11661, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187735);
    long time = System.currentTimeMillis();
    long timeD = time - lastClickTime;
    // A non-positive gap, as after the clock moves backwards, counts as a new click rather than a
    // double click.
    if (0L < timeD && timeD < 1500L) {
      AppMethodBeat.o(187735);
      return true;
    } else {
      // Only accepted clicks move the anchor. Clicks at 0, 1000 and 1600 ms give false, true and
      // false, because 1600 is measured from 0, not from 1000.
      lastClickTime = time;
      AppMethodBeat.o(187735);
      return false;
    }
  }

  /**
   * Compares two sets by size and then by their sorted elements, with compareTo deciding equality.
   * Two null sets are equal; one null set is not. Example: {3,1} and {1,3} both sort to [1,3], so
   * the result is true.
   */
  public static <T extends Comparable<? super T>> boolean isHashSetEqual(HashSet<T> set1, HashSet<T> set2) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{set1, set2}, null, changeQuickRedirect, true, 11653, new Class[]{HashSet.class, HashSet.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187670);
    if (set1 != null || set2 != null) {
      if (set1 == null) {
        AppMethodBeat.o(187670);
        return false;
      }

      if (set2 == null) {
        AppMethodBeat.o(187670);
        return false;
      }

      if (set1.size() != set2.size()) {
        AppMethodBeat.o(187670);
        return false;
      }

      // Sorted copies line equal elements up at the same index, so one pass of compareTo checks
      // the whole content.
      ArrayList list1 = new ArrayList(set1);
      ArrayList list2 = new ArrayList(set2);
      Collections.sort(list1);
      Collections.sort(list2);

      for (int i = 0; i < list1.size(); ++i) {
        if (((Comparable) list1.get(i)).compareTo(list2.get(i)) != 0) {
          AppMethodBeat.o(187670);
          return false;
        }
      }
    }

    AppMethodBeat.o(187670);
    return true;
  }

  /**
   * Asks PackageManager for the application info of the package, using the FoundationContextHolder
   * context. NameNotFoundException means not installed. Unlike checkPackageInstalled, an app with
   * no launcher activity still counts as installed, and this method has no PatchProxy wrapper.
   */
  public static boolean isInstallApp(String packageName) {
    AppMethodBeat.i(187863);

    try {
      FoundationContextHolder
              .getContext()
              .getPackageManager()
              .getApplicationInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException ex) {
      AppMethodBeat.o(187863);
      return false;
    }

    AppMethodBeat.o(187863);
    return true;
  }

  /**
   * Checks one fixed package name through checkPackageInstalled; isInstallFeizhu, isInstallGtgj,
   * isInstallMeiTuan and isInstallT6 work the same way with their own package strings.
   */
  public static boolean isInstallCtrip(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11677, new Class[]{Context.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187846);
    boolean flag = checkPackageInstalled(context, "ctrip.android.view");
    AppMethodBeat.o(187846);
    return flag;
  }

  public static boolean isInstallFeizhu(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11679, new Class[]{Context.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187856);
    boolean flag = checkPackageInstalled(context, "");
    AppMethodBeat.o(187856);
    return flag;
  }

  public static boolean isInstallGtgj(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11678, new Class[]{Context.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187850);
    boolean flag = checkPackageInstalled(context, "");
    AppMethodBeat.o(187850);
    return flag;
  }

  public static boolean isInstallMeiTuan(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11675, new Class[]{Context.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187835);
    boolean flag = checkPackageInstalled(context, "com.sankuai.meituan");
    AppMethodBeat.o(187835);
    return flag;
  }

  public static boolean isInstallT6(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11676, new Class[]{Context.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187840);
    boolean flag = checkPackageInstalled(context, "com.MobileTicket");
    AppMethodBeat.o(187840);
    return flag;
  }

  /**
   * Returns whether the string consists only of ASCII digits. Null or whitespace-only input is
   * false. Matching is done on the untrimmed text, so " 12" and "-5" are false and "0012" is true.
   */
  public static boolean isInteger(String str) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 11635, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187490);
    if (str != null && !"".equals(str.trim())) {
      // "[0-9]*" would also accept an empty string, which is why blank input is rejected before
      // matching.
      Pattern pattern = Pattern.compile("[0-9]*");
      Matcher isNum = pattern.matcher(str);
      boolean flag = isNum.matches();
      AppMethodBeat.o(187490);
      return flag;
    } else {
      AppMethodBeat.o(187490);
      return false;
    }
  }

  /**
   * Compares Build.BRAND case-insensitively with a fixed brand string.
   */
  public static boolean isMeiZu() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11660, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187728);
    if ("".equalsIgnoreCase(Build.BRAND)) {
      AppMethodBeat.o(187728);
      return true;
    } else {
      AppMethodBeat.o(187728);
      return false;
    }
  }

  /**
   * True if any network reported by getAllNetworkInfo is CONNECTED, not just the active one.
   */
  public static boolean isNetworkAvailable(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11680, new Class[]{Context.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187873);
    // The context argument is not used; the application context from BaseApplication serves as the
    // source of the service.
    ConnectivityManager connectivity = (ConnectivityManager) BaseApplication
            .getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivity == null) {
      AppMethodBeat.o(187873);
      return false;
    } else {
      NetworkInfo[] info = connectivity.getAllNetworkInfo();
      if (info != null && info.length > 0) {
        for (int i = 0; i < info.length; ++i) {
          if (info[i].getState() == NetworkInfo.State.CONNECTED) {
            AppMethodBeat.o(187873);
            return true;
          }
        }
      }

      AppMethodBeat.o(187873);
      return false;
    }
  }

  /**
   * Compares this app's package with the top activity of the first task returned by
   * getRunningTasks(1). It returns false when the list is empty.
   */
  public static boolean isTopActivity(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11682, new Class[]{Context.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187884);
    String packageName = context.getPackageName();
    ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List rti = mActivityManager.getRunningTasks(1);
    boolean flag = rti.size() > 0 && packageName.equals(((ActivityManager.RunningTaskInfo) rti.get(0)).topActivity.getPackageName());
    AppMethodBeat.o(187884);
    return flag;
  }

  /**
   * Keeps the last keepCount elements. [a,b,c,d] with 2 gives a new array [c,d]. An array already
   * shorter than keepCount is returned as the same instance, not a copy.
   */
  public static <T> T[] keepArrayCount(@NotNull T[] srcArray, int keepCount) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{srcArray, new Integer(keepCount)}, null, changeQuickRedirect, true, 11706, new Class[]{Object[].class, Integer.TYPE}, Object[].class);
    if (proxyResult.isSupported) {
      return (T[]) proxyResult.result;
    }
    AppMethodBeat.i(188035);
    Object[] newArrF;
    if (srcArray.length >= keepCount) {
      newArrF = Arrays.copyOfRange(srcArray, srcArray.length - keepCount, srcArray.length);
      AppMethodBeat.o(188035);
      return (T[]) newArrF;
    } else {
      newArrF = srcArray;
      AppMethodBeat.o(188035);
      return (T[]) newArrF;
    }
  }

  /**
   * Rounds to one decimal place by formatting and re-parsing. DecimalFormat rounds HALF_EVEN by
   * default, so 3.14159 gives 3.1 and 2.25 gives 2.2. Any failure returns 0.0.
   */
  public static double keepOneDecimal(double f) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(f)}, null, changeQuickRedirect, true, 11639, new Class[]{Double.TYPE}, Double.TYPE);
    if (proxyResult.isSupported) {
      return (Double) proxyResult.result;
    }
    AppMethodBeat.i(187535);
    double result = 0.0D;

    try {
      DecimalFormat format = new DecimalFormat("0.0");
      DecimalFormatSymbols symbols = new DecimalFormatSymbols();
      // Forcing '.' as the decimal separator keeps the formatted text readable by
      // Double.parseDouble in locales that use a comma.
      symbols.setDecimalSeparator('.');
      format.setDecimalFormatSymbols(symbols);
      result = Double.parseDouble(format.format(f));
    } catch (Exception ex) {
      AppMethodBeat.o(187535);
      return 0.0D;
    }

    AppMethodBeat.o(187535);
    return result;
  }

  /**
   * Same format-and-parse rounding with two decimals, so 3.14159 gives 3.14. Double.parseDouble
   * ignores surrounding whitespace in the formatted text, and any failure returns 0.0.
   */
  public static double keepTwoDecimal(double f) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(f)}, null, changeQuickRedirect, true, 11638, new Class[]{Double.TYPE}, Double.TYPE);
    if (proxyResult.isSupported) {
      return (Double) proxyResult.result;
    }
    AppMethodBeat.i(187524);
    double result = 0.0D;

    try {
      DecimalFormat format = new DecimalFormat("0.00 ");
      DecimalFormatSymbols symbols = new DecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      format.setDecimalFormatSymbols(symbols);
      result = Double.parseDouble(format.format(f));
    } catch (Exception ex) {
      AppMethodBeat.o(187524);
      return 0.0D;
    }

    AppMethodBeat.o(187524);
    return result;
  }

  /**
   * Inverse of dip2px: divides by density and adds 0.5 before truncating. With density 2.75, 28 px
   * gives 10.18 + 0.5, which truncates to 10 dp.
   */
  public static int px2dip(Context context, float pxValue) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 11641, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    AppMethodBeat.i(187559);
    float scale = context.getResources().getDisplayMetrics().density;
    int px = (int) (pxValue / scale + 0.5F);
    AppMethodBeat.o(187559);
    return px;
  }

  /**
   * Reads a string meta-data value from this app's manifest; flag 128 is
   * PackageManager.GET_META_DATA, without which metaData would not be filled. It returns null when
   * the package lookup fails or the key is absent.
   */
  public static String readKeyStr(Context context, String key) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 11659, new Class[]{Context.class, String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187721);

    String code;
    try {
      ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
      code = appInfo.metaData.getString(key);
    } catch (PackageManager.NameNotFoundException ex) {
      AppMethodBeat.o(187721);
      return null;
    }

    AppMethodBeat.o(187721);
    return code;
  }

  /**
   * Sets the drawable as the view background. setBackground exists only from API 16, so older
   * releases use setBackgroundDrawable. A null drawable makes the view fall back to a colour
   * parsed from a fixed string, and a null view is ignored.
   */
  public static void setViewBackground(View view, Drawable drawable) {
    if (PatchProxy.proxy(new Object[]{view, drawable}, null, changeQuickRedirect, true, 11633, new Class[]{View.class, Drawable.class}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(187469);
    if (view != null && drawable != null) {
      if (Build.VERSION.SDK_INT < 16) {
        view.setBackgroundDrawable(drawable);
      } else {
        view.setBackground(drawable);
      }

      AppMethodBeat.o(187469);
    } else {
      if (view != null) {
        view.setBackgroundColor(Color.parseColor(""));
      }
      AppMethodBeat.o(187469);
    }
  }


  /**
   * Starts the package's launcher intent. Any exception from resolving or starting it ends in a
   * short toast (duration 0 is Toast.LENGTH_SHORT) saying the app is not installed, instead of
   * propagating.
   */
  public static void startAPP(Context context, String appPackageName) {
    if (PatchProxy.proxy(new Object[]{context, appPackageName}, null, changeQuickRedirect, true, 11685, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(187899);

    try {
      Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
      context.startActivity(intent);
    } catch (Exception ex) {
      Toast.makeText(context, "您还没有安装该程序", 0).show();
      AppMethodBeat.o(187899);
      return;
    }

    AppMethodBeat.o(187899);
  }
  
  /**
   * Converts the double to its default decimal text and trims it through the String overload, so
   * 12.0 gives "12" and 12.50 gives "12.5".
   */
  public static String subZeroAndDot(double number) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(number)}, null, changeQuickRedirect, true, 11636, new Class[]{Double.TYPE}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187502);
    String strBuf = subZeroAndDot("" + number);
    AppMethodBeat.o(187502);
    return strBuf;
  }

  /**
   * Stores the server time parsed by changeDate together with the elapsed-realtime moment it was
   * received; getServerTime extrapolates from this pair. Null or unparseable text leaves the
   * previous anchor untouched.
   */
  public static void syncServerTime(String timeStr) {
    if (PatchProxy.proxy(new Object[]{timeStr}, null, changeQuickRedirect, true, 11664, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(187761);
    if (timeStr == null) {
      AppMethodBeat.o(187761);
    } else {
      synchronized (fix_lock) {
        try {
          Date date = changeDate(timeStr);
          // Both fields are written together inside the lock, so readers never see a new time
          // paired with an old moment.
          if (date != null) {
            fix_time = SystemClock.elapsedRealtime();
            fix_date = date;
          }
        } catch (Throwable t) {
          AppMethodBeat.o(187761);
          // Rethrows after closing the trace bracket, so the AppMethodBeat pairing stays balanced.
          throw t;
        }

        AppMethodBeat.o(187761);
      }
    }
  }

  /**
   * Returns whether the whole password matches a pattern compiled on each call; the argument must
   * be non-null.
   */
  public static boolean verify12306Pwd(String password) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{password}, null, changeQuickRedirect, true, 11646, new Class[]{String.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187612);
    String regexPwd = "";
    Pattern patternPwd = Pattern.compile(regexPwd);
    Matcher matchPwd = patternPwd.matcher(password);
    if (matchPwd.matches()) {
      AppMethodBeat.o(187612);
      return true;
    } else {
      AppMethodBeat.o(187612);
      return false;
    }
  }

  /**
   * Removes trailing zeros and then a dangling dot, but only when a '.' appears after index 0.
   * "12.500" gives "12.5", "12.000" gives "12" and "100" stays "100", because it has no dot. ".50"
   * stays unchanged because its dot is at index 0.
   */
  public static String subZeroAndDot(String numberStr) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numberStr}, null, changeQuickRedirect, true, 11637, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    AppMethodBeat.i(187514);
    if ("".equals(numberStr)) {
      AppMethodBeat.o(187514);
      return "";
    }
    String strBuf = numberStr;
    if (strBuf.indexOf(".") > 0) {
      // The lazy "0+?" is still anchored by "$", so it must reach the end of the string and
      // removes the whole trailing run of zeros, not just one.
      strBuf = strBuf.replaceAll("0+?$", "");
      strBuf = strBuf.replaceAll("[.]$", "");
    }

    AppMethodBeat.o(187514);
    return strBuf;
  }

  /**
   * Same debounce as isFastDoubleClick() with a caller-chosen window. It shares lastClickTime with
   * the other overloads, so a click accepted by any of them restarts this window too.
   */
  public static boolean isFastDoubleClick(int milliseconds) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(milliseconds)}, null, changeQuickRedirect, true, 11662, new Class[]{Integer.TYPE}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187742);
    long time = System.currentTimeMillis();
    long timeD = time - lastClickTime;
    if (0L < timeD && timeD < (long) milliseconds) {
      AppMethodBeat.o(187742);
      return true;
    } else {
      lastClickTime = time;
      AppMethodBeat.o(187742);
      return false;
    }
  }

  /**
   * Classifies one UTF-16 char by Unicode block. It accepts seven blocks: three CJK ideograph
   * ranges, CJK compatibility ideographs, CJK symbols and punctuation, half-width and full-width
   * forms, and general punctuation.
   */
  private static boolean isChinese(char c) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Character(c)}, null, changeQuickRedirect, true, 11692, new Class[]{Character.TYPE}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187943);
    Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
    if (ub != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS && ub != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS && ub != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A && ub != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B && ub != Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION && ub != Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS && ub != Character.UnicodeBlock.GENERAL_PUNCTUATION) {
      AppMethodBeat.o(187943);
      return false;
    } else {
      AppMethodBeat.o(187943);
      return true;
    }
  }

  /**
   * Loads the drawable resource and sets it as the background, using the same API 16 split as the
   * Drawable overload. A null view or context, or a resId of 0 or less, does nothing.
   */
  public static void setViewBackground(Context context, View view, int resId) {
    if (PatchProxy.proxy(new Object[]{context, view, new Integer(resId)}, null, changeQuickRedirect, true, 11634, new Class[]{Context.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(187479);
    if (view != null && resId > 0 && context != null) {
      if (Build.VERSION.SDK_INT < 16) {
        view.setBackgroundDrawable(context.getResources().getDrawable(resId));
      } else {
        view.setBackground(context.getResources().getDrawable(resId));
      }

      AppMethodBeat.o(187479);
    } else {
      AppMethodBeat.o(187479);
    }
  }

  /**
   * Per-view debounce. A click on a view whose toString() differs from the last one seen is never
   * a double click; it resets the timer. Repeated clicks on the same view within milliseconds of
   * the last accepted click return true.
   */
  public static boolean isFastDoubleClick(View object, int milliseconds) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object, new Integer(milliseconds)}, null, changeQuickRedirect, true, 11663, new Class[]{View.class, Integer.TYPE}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    AppMethodBeat.i(187755);
    String viewHash = object.toString();
    // Switching views also moves lastClickTime, so a quick click on view A followed by one on view
    // B is allowed, while a second click on B within the window is blocked.
    if (!viewHash.equals(sViewHash)) {
      lastClickTime = System.currentTimeMillis();
      sViewHash = viewHash;
      AppMethodBeat.o(187755);
      return false;
    } else {
      sViewHash = viewHash;
      long time = System.currentTimeMillis();
      long timeD = time - lastClickTime;
      if (0L < timeD && timeD < (long) milliseconds) {
        AppMethodBeat.o(187755);
        return true;
      } else {
        lastClickTime = time;
        AppMethodBeat.o(187755);
        return false;
      }
    }
  }

}
