/*
 * Holds five String fields, with the quantity and price ones also stored as text.
 */
package com.Renvivex.JZDJDriver.V3.json

data class JsonRedPacketCome(
        val num: String,
        val positioning_reward_code: String,
        val price: String,
        val received_quantity: String,
        val surplus_num: String
)
