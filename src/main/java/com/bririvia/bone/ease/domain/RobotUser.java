/*
 * Chat user whose username is lowercased before being passed to EaseUser.
 */
package com.bririvia.bone.ease.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 机器人
 */
public class RobotUser extends EaseUser{
    public RobotUser(String username) { super(username.toLowerCase());}

}
