/*
 * Static accessors keep the current game type and game code as ints in YsbApplication.base_sp,
 * under the GAME_TYPE and GAME_CODE keys. Both getters return 0 when nothing has been saved.
 */
package com.lanvizo.artedu.utils;

import com.lanvizo.artedu.YsbApplication;

/**
 * Describe:用户配置信息
 */

public class UserSp {

  public static String USER_SP_NAME = "fable_user_sp";
  public static String GAME_TYPE = "game_type";

  public static String GAME_CODE = "game_code";
  /**
   * 存储游戏类型
   */
  public static void setGameType(int code) {
    YsbApplication.base_sp.putInt(GAME_TYPE, code);
  }

  /**
   * 游戏类型,默认为0
   */
  public static int getGameType() {
    return YsbApplication.base_sp.getInt(GAME_TYPE, 0);
  }

  /**
   * 存储游戏code
   */
  public static void setGameCode(int grade_code) {
    YsbApplication.base_sp.putInt(GAME_CODE, grade_code);
  }

  /**
   * 游戏code,默认为0
   */
  public static int getGameCode() {
    return YsbApplication.base_sp.getInt(GAME_CODE, 0);
  }
}
