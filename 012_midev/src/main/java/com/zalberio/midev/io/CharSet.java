/*
 * Defines a fixed set of character-set constants, each pairing a MapInfo numeric id and name with
 * the java.io and java.nio encoding names used for text in that set. Every constant registers
 * itself in a shared name map while the class initializes, and a static block then adds an "ansi"
 * alias. Lookups go by MapInfo name (case-insensitive, null when absent), by numeric id (exception
 * when absent) or by java.nio name (null when absent). The id and nio lookups scan that same map
 * one entry at a time.
 */
package com.zalberio.midev.io;

import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import java.util.HashMap;
import java.util.Map;

@PublicAPI
public final class CharSet
{
  /**
   * Keyed by lowercased MapInfo name and filled from the constructor, so it must stay declared
   * above the constants. Static fields initialize in textual order, so a constant created first
   * would call put on a null map. WLATIN1 sits here under two keys.
   */
  private final static Map<String,CharSet> CHARSETS = new HashMap<String,CharSet>();

  // MapInfo character sets
  public final static CharSet NEUTRAL         = new CharSet( 0, "Neutral",             "ASCII",      "US-ASCII"      );

  public final static CharSet ISO8859_1       = new CharSet( 1, "ISO8859_1",           "ISO8859_1",  "ISO-8859-1"    );
  public final static CharSet ISO8859_2       = new CharSet( 2, "ISO8859_2",           "ISO8859_2",  "ISO-8859-2"    );
  public final static CharSet ISO8859_3       = new CharSet( 3, "ISO8859_3",           "ISO8859_3",  "ISO-8859-3"    );
  public final static CharSet ISO8859_4       = new CharSet( 4, "ISO8859_4",           "ISO8859_4",  "ISO-8859-4"    );
  public final static CharSet ISO8859_5       = new CharSet( 5, "ISO8859_5",           "ISO8859_5",  "ISO-8859-5"    );
  public final static CharSet ISO8859_6       = new CharSet( 6, "ISO8859_6",           "ISO8859_6",  "ISO-8859-6"    );
  public final static CharSet ISO8859_7       = new CharSet( 7, "ISO8859_7",           "ISO8859_7",  "ISO-8859-7"    );
  public final static CharSet ISO8859_8       = new CharSet( 8, "ISO8859_8",           "ISO8859_8",  "ISO-8859-8"    );
  public final static CharSet ISO8859_9       = new CharSet( 9, "ISO8859_9",           "ISO8859_9",  "ISO-8859-9"    );

  public final static CharSet WLATIN1         = new CharSet(10, "WindowsLatin1",       "Cp1252",     "windows-1252"  );
  public final static CharSet WLATIN2         = new CharSet(11, "WindowsLatin2",       "Cp1250",     "windows-1250"  );
  public final static CharSet WARABIC         = new CharSet(12, "WindowsArabic",       "Cp1256",     "windows-1256"  );
  public final static CharSet WCYRILLIC       = new CharSet(13, "WindowsCyrillic",     "Cp1251",     "windows-1251"  );
  public final static CharSet WGREEK          = new CharSet(14, "WindowsGreek",        "Cp1253",     "windows-1253"  );
  public final static CharSet WHEBREW         = new CharSet(15, "WindowsHebrew",       "Cp1255",     "windows-1255"  );
  public final static CharSet WTURKISH        = new CharSet(16, "WindowsTurkish",      "Cp1254",     "windows-1254"  );
  public final static CharSet WTCHINESE       = new CharSet(17, "WindowsTradChinese",  "MS950",      "windows-950"   );
  public final static CharSet WSCHINESE       = new CharSet(18, "WindowsSimpChinese",  "MS936",      "windows-936"   );
  public final static CharSet WJAPANESE       = new CharSet(19, "WindowsJapanese",     "MS932",      "windows-31j"   );
  public final static CharSet WKOREAN         = new CharSet(20, "WindowsKorean",       "MS949",      "windows-949"   );

  public final static CharSet MROMAN          = new CharSet(21, "MacRoman",            "MacRoman",          "x-MacRoman"     );
  public final static CharSet MARABIC         = new CharSet(22, "MacArabic",           "MacArabic",         "x-MacArabic"    );
  public final static CharSet MGREEK          = new CharSet(23, "MacGreek",            "MacGreek",          "x-MacGreek"     );
  public final static CharSet MHEBREW         = new CharSet(24, "MacHebrew",           "MacHebrew",         "x-MacHebrew"    );
  public final static CharSet MCENTEURO       = new CharSet(25, "MacCentralEuropean",  "MacCentralEuropean","x-MacCentralEurope");
  public final static CharSet MCROATIAN       = new CharSet(26, "MacCroatian",         "MacCroatian",       "x-MacCroatian"  );
  public final static CharSet MCYRILLIC       = new CharSet(27, "MacCyrillic",         "MacCyrillic",       "x-MacCyrillic"  );
  public final static CharSet MICELANDIC      = new CharSet(28, "MacIcelandic",        "MacIceland",        "x-MacIceland"   );
  public final static CharSet MTHAI           = new CharSet(29, "MacThai",             "MacThai",           "x-MacThai"      );
  public final static CharSet MTURKISH       = new CharSet(30, "MacTurkish",          "MacTurkish",        "x-MacTurkish");
  /**
   * The Mac CJK entries use the common Big5, Shift_JIS and EUC-KR encodings; UKOREAN also uses
   * EUC-KR, so a java.nio lookup of it may return either constant.
   */
  public final static CharSet MTCHINESE       = new CharSet(31, "MacTradChinese",      "Big5",              "Big5"           );
  public final static CharSet MJAPANESE       = new CharSet(32, "MacJapanese",         "SJIS",              "Shift_JIS"      );
  public final static CharSet MKOREAN         = new CharSet(33, "MacKorean",           "EUC_KR",            "EUC-KR"         );

  public final static CharSet CP437           = new CharSet(34, "CodePage437",         "Cp437",      "IBM437" );
  public final static CharSet CP850           = new CharSet(35, "CodePage850",         "Cp850",      "IBM850" );
  public final static CharSet CP852           = new CharSet(36, "CodePage852",         "Cp852",      "IBM852" );
  public final static CharSet CP857           = new CharSet(37, "CodePage857",         "Cp857",      "IBM857" );
  public final static CharSet CP860           = new CharSet(38, "CodePage860",         "Cp860",      "IBM860" );
  public final static CharSet CP861           = new CharSet(39, "CodePage861",         "Cp861",      "IBM861" );
  public final static CharSet CP863           = new CharSet(40, "CodePage863",         "Cp863",      "IBM863" );
  public final static CharSet CP865           = new CharSet(41, "CodePage865",         "Cp865",      "IBM865" );

  public final static CharSet CP855           = new CharSet(42, "CodePage855",         "Cp855",      "IBM855" );
  public final static CharSet CP864           = new CharSet(43, "CodePage864",         "Cp864",      "IBM864" );
  public final static CharSet CP869           = new CharSet(44, "CodePage869",         "Cp869",      "IBM869" );

  /**
   * These four have empty encoding names, so both encoding getters return "" for them, and
   * valueOfNIOName("") returns whichever of them the map yields first.
   */
  public final static CharSet LICS            = new CharSet(45, "LICS",                "",           "");
  public final static CharSet LMBCS           = new CharSet(46, "LMBCS",               "",           "");
  public final static CharSet LMBCS1          = new CharSet(47, "LMBCS1",              "",           "");
  public final static CharSet LMBCS2          = new CharSet(48, "LMBCS2",              "",           "");
  public final static CharSet MSCHINESE       = new CharSet(49, "MacSimpChinese",      "EUC_CN",     "EUC-CN");
  /**
   * The leading "?" is part of the name and so of the lookup key:
   * getCharSet("?PackedEUCTradChinese") finds this entry, getCharSet("PackedEUCTradChinese")
   * returns null.
   */
  public final static CharSet UTCHINESE       = new CharSet(50, "?PackedEUCTradChinese", "EUC_TW",   "EUC-TW");
  /**
   * Shares EUC-CN with MSCHINESE, so valueOfNIOName("EUC-CN") may return either.
   */
  public final static CharSet USCHINESE       = new CharSet(51, "?PackedEUCSimpChinese", "EUC_CN",   "EUC-CN");
  public final static CharSet UJAPANESE       = new CharSet(52, "PackedEUCJapanese",   "EUC_JP",     "EUC-JP");
  public final static CharSet UKOREAN         = new CharSet(53, "?PackedEUCKorean",    "EUC_KR",     "EUC-KR");

  public final static CharSet WTHAI           = new CharSet(54, "WindowsThai",         "MS874",      "windows-874");
  public final static CharSet WBALTICRIM      = new CharSet(55, "WindowsBalticRim",    "Cp1257",     "windows-1257");
  public final static CharSet WVIETNAMESE     = new CharSet(56, "WindowsVietnamese",   "Cp1258",     "windows-1258");
  public final static CharSet UTF_8           = new CharSet(57, "UTF-8",               "UTF-8",      "UTF-8");
  public final static CharSet UTF_16          = new CharSet(58, "UTF-16",              "UTF-16LE",   "UTF-16LE");

  /**
   * Same instance as WLATIN1 under a second field name, so equals and isUTF treat them as one.
   */
  public final static CharSet windowsLatin1   = WLATIN1;

  static
  {
    // Runs after every constant above has registered, so "ansi" or "ANSI" resolves to WLATIN1
    // while its "windowslatin1" key stays.
    CHARSETS.put("ansi",WLATIN1);
  }

  private final int    m_code;
  private final String m_mapinfo;
  private final String m_io;
  private final String m_nio;

  /**
   * Private, so the constants are the only instances and reference comparison tells them apart. A
   * second constant with the same lowercase name would replace the first in CHARSETS; none do.
   */
  private CharSet(int code,
                  String mapinfoName,
                  String ioName,
                  String nioName)
  {
    m_code = code;
    m_mapinfo = mapinfoName;
    m_io = ioName;
    m_nio = nioName;
    CHARSETS.put(m_mapinfo.toLowerCase(), this);
  }

  /**
   * Lowercases the argument before the map lookup, so "iso8859_1" and "ISO8859_1" both return
   * ISO8859_1. An unknown name returns null rather than throwing, and a null name fails in
   * toLowerCase with NullPointerException.
   */
  public static CharSet getCharSet(String name)
  {
    return CHARSETS.get(name.toLowerCase());
  }

  /**
   * Scans every map value for a matching id; WLATIN1 is visited twice through its alias key, which
   * cannot change the result because ids are unique. For example 10 returns WLATIN1, while 59 or
   * -1 throws UnknownCharsetException carrying the id as text.
   */
  public static CharSet getCharSet(int id)
  {
    for (CharSet cs : CHARSETS.values())
    {
      if (cs.getCode() == id)
      {
        return cs;
      }
    }
    throw new UnknownCharsetException(Integer.toString(id));
  }

  /**
   * This method does a lookup for a CharSet based on its
   * Java NIO representation.  Unlike the other getCharSet methods, this method
   * will not throw an exception. Instead, it will return null.
   * @param nioName the name of the NIO encoding.
   * @return the CharSet.  Null if no match is found.
   */
  public static CharSet valueOfNIOName(String nioName)
  {
    for (Map.Entry<String, CharSet> entry : CHARSETS.entrySet())
    {
      // Compares ignoring case, so "utf-16le" returns UTF_16; a null nioName never matches because
      // equalsIgnoreCase returns false for null, so the method returns null.
      if (entry.getValue().getJavaNIOEncoding().equalsIgnoreCase(nioName))
      {
        return entry.getValue();
      }
    }
    return null;
  }

  public int getCode()
  {
    return m_code;
  }

  public String getName()
  {
    return m_mapinfo;
  }

  public String getJavaIOEncoding()
  {
    return m_io;
  }

  public String getJavaNIOEncoding()
  {
    return m_nio;
  }

  @PrivateAPI
  public boolean isUTF()
  {
    // equals is not overridden, so this is an identity test against the two Unicode constants;
    // every other entry, NEUTRAL included, returns false.
    return (this.equals(UTF_8) || this.equals(UTF_16));
  }
}
