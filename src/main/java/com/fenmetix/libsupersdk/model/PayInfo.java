/*
 * Wraps one payment order as string values stored under fixed snake_case keys in the map inherited
 * from AResData: setters write with data.put, and getters read back through getData. PaySDK
 * receives a filled instance from the order request, checks isOk, and copies the amount, product,
 * role name and order id into the channel pay screen, so every value, numbers included, travels as
 * a string.
 */
package com.fenmetix.libsupersdk.model;

public class PayInfo extends AResData {

    //获取SuperSDK订单号
    public String getOrderId() {
        return super.getData("order_id");
    }

    //设置SuperSDK订单号
    public void setOrderId(String orderId) {
        // PaySDK passes this as the app order id of the channel payment.
        data.put("order_id", orderId);
    }

    //设置角色id
    public void setRoleId(String roleId) {
        data.put("role_id", roleId);
    }

    //获取角色id
    public String getRoleId() {
        return super.getData("role_id");
    }

    //设置角色名称
    public void setRoleName(String roleName) {
        // PaySDK sends the role name as the app user name on the pay screen.
        data.put("role_name", roleName);
    }

    //获取角色名称
    public String getRoleName() {
        return super.getData("role_name");
    }

    //设置角色等级
    public void setRoleGrade(String roleGrade) {
        data.put("role_grade", roleGrade);
    }

    //获取角色等级
    public String getRoleGrade() {
        return super.getData("role_grade");
    }

    //设置角色余额
    public void setRoleBalance(String roleBalance) {
        data.put("role_balance", roleBalance);
    }

    //获取角色余额
    public String getRoleBalance() {
        return super.getData("role_balance");
    }

    //订单金额
    public void setOrderAmount(String amount) {
    	// PaySDK parses this with Double.parseDouble and rounds it, so it must hold a decimal
    	// number such as "6" or "12.50".
    	data.put("order_amount", amount);
    }
    
    //获取订单金额
    public String getOrderAmount() {
    	return super.getData("order_amount");
    }
    
    //设置支付状态
    public void setPayStatus(String payStatus) {
    	data.put("pay_status", payStatus);
    }
    
    //获取支付状态
    public String getPayStatus() {
    	return super.getData("pay_status");
    }
    
    //设置支付时间
    public void setPayTime(String time) {
    	data.put("pay_time", time);
    }
    
    //获取支付时间
    public String getPayTime() {
    	return super.getData("pay_time");
    }
    
    //支付方式
    public void setPayType(String payType) {
        data.put("pay_type", payType);
    }

    //获取支付方式
    public String getPayType() {
        return super.getData("pay_type");
    }

    //设置SuperSDK用户ID
    public void setSuperSDKUid(String uid) {
        data.put("supersdk_uid", uid);
    }

    //获取SuperSDK用户ID
    public String getSuperSDKUid() {
        return super.getData("supersdk_uid");
    }

    //设置游戏用户ID
    public void setGameUid(String gameUid) {
    	data.put("game_uid", gameUid);
    }
    
    //获取游戏用户ID
    public String getGameUid() {
    	return super.getData("game_uid");
    }
    
    //设置服务器id
    public void setServerId(String serverId) {
    	data.put("server_id", serverId);
    }
    
    //获取服务器id
    public String getServerId() {
    	return super.getData("server_id");
    }
 
    //设置游戏商品id
    public void setProductId(String productId) {
        // The product id and name go unchanged into the channel pay screen bundle.
        data.put("product_id", productId);
    }

    //获取游戏商品id
    public String getProductId() {
        return super.getData("product_id");
    }

    //设置商品数量
    public void setProductCount(String productCount) {
        data.put("product_count", productCount);
    }

    //获取商品数量
    public String getProductCount() {
        return super.getData("product_count");
    }

    //设置商品名
    public void setProductName(String productName) {
        data.put("product_name", productName);
    }

    //获取商品名
    public String getProductName() {
        return super.getData("product_name");
    }

    //设置应用数据
    public void setAppData(String appData) {
        data.put("app_data", appData);
    }

    //获取应用数据
    public String getAppData() {
        return super.getData("app_data");
    }

}
