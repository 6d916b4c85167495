/*
 * Integer ids for the game's statistic actions, plus a lookup from action name to id that
 * PlatformSdk._QdSendStatistic uses before switching on the id. Each constant has a map key
 * spelled exactly like its name, and the ids run 1 to 17 plus 1001.
 */
package com.obvifen.x3dgame;

import java.util.HashMap;

public class PlatformSdkAction {
	public final static int Level_Change = 1;  //等级变更
    public final static int Role_Name = 2;  //角色名称
    public final static int Server_Id = 3; //服务器id
    public final static int Create_Role_Time = 4; //创建角色的事件
    public final static int Show_Webus_Ques = 5; //显示问卷调查
    public final static int Show_Svip_Page = 6; //显示某个页面（目前是会员页面)
    public final static int Webus_Switch = 7; //webus开关（可关闭或开启webus)
    public final static int Show_Webus_Chat = 8; //显示Webus聊天、客服
    public final static int Action_Check_Anti = 9; //检查防沉迷
    public final static int Action_Open_Realview = 10; //实名认证
    public final static int Action_Select_Server = 11; //选服界面
    public final static int Level_Change_Action = 12; //创建角色或等级变更
    public final static int Action_Qd_On_Webus = 13;
    public final static int total_pay_quantity = 14; /**总充值额度**/
    public final static int game_ext_static = 15; 
    public final static int get_account_bindurl = 16; //获取帐号绑定连接
    public final static int Enter_Server = 17; //进入游戏
    /**显示激励视频**/
    public static final int show_Ad_Reward_Video = 1001;

    /**
     * Filled by the instance initializer of an anonymous HashMap subclass; lookups are
     * case-sensitive, so a name must match a key exactly. The map is public, static and mutable,
     * so entries changed elsewhere also affect _QdSendStatistic.
     */
    public static HashMap<String,Integer> sActionIdMap = new HashMap<String,Integer>() {
		{
			put("Level_Change", Level_Change);
			put("Level_Change_Action",Level_Change_Action);
			put("Role_Name", Role_Name);
			put("Server_Id", Server_Id);
			put("Create_Role_Time", Create_Role_Time);
			put("Show_Webus_Ques", Show_Webus_Ques);
			put("Show_Svip_Page", Show_Svip_Page);
			put("Webus_Switch", Webus_Switch);
			put("Show_Webus_Chat", Show_Webus_Chat);
			put("Action_Check_Anti", Action_Check_Anti);
			put("Action_Open_Realview", Action_Open_Realview);
			put("Action_Select_Server", Action_Select_Server);
			put("Action_Qd_On_Webus", Action_Qd_On_Webus);
			put("total_pay_quantity",total_pay_quantity); 
			put("game_ext_static",game_ext_static); 
			put("get_account_bindurl",get_account_bindurl); 
			put("Enter_Server",Enter_Server); 
			/**显示激励视频**/
			put("show_Ad_Reward_Video",show_Ad_Reward_Video); 
		}
	};
}
