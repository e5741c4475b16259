package com.taldalia.game.bean;

/**
 * Activation status at login (code 0 = success), mapped with Gson; the same reply shape as the activation code
 * check, its data included.
 */
public class ActiveCodeLoginStatusBean extends ActiveCodeStatusBean {
}
