package com.Renvivex.JZDJDriver.V3.json.inspect

import com.Renvivex.JZDJDriver.V3.json.run.JsonRunRelinkInfo

/**
 * Every money field here, such as amount, real_price and safe_fee, is held as a String, so any sum
 * or comparison needs an explicit parse first. Only estimate_end_time_stamp is numeric. All
 * properties are non-nullable and take part in the generated equals, hashCode and copy. Several
 * nested types are shared with JsonInspectDriverLink and JsonRunRelinkInfo.OrderDetailsBean, so
 * changing those classes also changes this shape.
 */
data class ResultBean(
        val billno: String, //                 支付的单号
        val inspection_order_code: String,
        val legwork_order_code: String, //     跑腿单号
        val start_name: String, //             出发地点
        val end_name: String, //               目的地点
        val inspection_line_name: String, //   巡查线路名称
        val finish_amount: String,
        val amount: String, //                 订单表： 订单价格
        val status: Status, //                 订单表： 订单状态
        val order_time: OrderTime, //          订单表： 下单时间
        val order_count: String, //            订单表： 订单总数
        val start_coordinate: JsonInspectDriverLink.StartCoordinateBean, //  订单表： 出发坐标
        val end_coordinate: JsonInspectDriverLink.EndCoordinateBean, //      订单表： 目的坐标
        val consumer_phone: String, //         订单表： 发货人手机
        val consumer_name: String, //          订单表： 发货人姓名

        val remarks: String, //                 订单表： 备注信息
        val consumer_vip: JsonInspectDriverLink.ConsumerVipBean, //  订单表： 优惠券抵扣金额
        val product_img1: JsonRunRelinkInfo.OrderDetailsBean.ProductImg1Bean, //  订单表： 货物图片
        val product_img2: JsonRunRelinkInfo.OrderDetailsBean.ProductImg2Bean,
        val product_img3: JsonRunRelinkInfo.OrderDetailsBean.ProductImg3Bean,
        val receive_consumer_name: String, //  订单表： 收货人姓名
        val receive_consumer_phone: String, // 订单表： 收货人电话
        val send_consumer_name: String, //     订单表： 发货人姓名
        val send_consumer_phone: String, //    订单表： 发货人电话
        val receive_consumer_sex: JsonRunRelinkInfo.OrderDetailsBean.ReceiveConsumerSexBean, //  订单表： 收货人性别
        val send_consumer_sex: JsonRunRelinkInfo.OrderDetailsBean.SendConsumerSexBean, //        订单表： 发货人性别
        val category: String, //                订单表： 货物类型
        val weight: String, //                 订单表： 货物重量
        val receive_time: JsonRunRelinkInfo.OrderDetailsBean.ReceiveTimeBean, //  订单表： 要求收货时间
        val starting_price: String, //         订单表： 起步价
        val kilometre_money: String, //        订单表： 公里费
        val weight_money: String, //           订单表： 重量费
        val weather_price: String, //          订单表： 天气加价
        val real_price: String, //             订单表： 实际需要支付的钱
        val safe_fee: String, //               订单表： 保险费用
        val bonus: String,
        val estimate_end_time_stamp: Long

)
