/*
 * Maps the order details reply into a data object that holds the order details as a plain string
 * and a fare snapshot. The snapshot carries a bill number plus each fee, distance, duration, place
 * name and the sync time, each wrapped in its own one-field object whose val holds the value as
 * sent. Callers go from getData() to getOrder_synchronization() and then to a wrapper's getVal(),
 * and any link in that chain is null when its key is missing. There are no setters; values come
 * only through reflection-based deserialization.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of getDriverOrderDetails: the fare of a finished order. Each fee is an object whose val
 * holds the value. The callers read finish_amount, consumer_bear, consumer_offer, reduction_fee,
 * dynamic_markup_amount, return_trip_fee, sleet_fee, delay_reduction_fee and delay_fee all as
 * FinishAmountBean, so those share that class.
 */
public class JsonPayInfo {
    /**
     * Null when the reply has no data key; every read through getData() needs that check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a plain string, not mapped into fields.
         */
        private String order_details;
        private OrderSynchronizationBean order_synchronization;

        public String getOrder_details() {
            return order_details;
        }

        /**
         * The fare snapshot; null when absent, in which case no fee can be read.
         */
        public OrderSynchronizationBean getOrder_synchronization() {
            return order_synchronization;
        }

        /**
         * Each value sits one level deeper than a plain field: the reply gives an object per fee,
         * and the matching class exposes it through getVal(). Reading a fee therefore needs a null
         * check on the wrapper before getVal().
         */
        public static class OrderSynchronizationBean {
            /**
             * The only value in the snapshot that is a bare string rather than a wrapped object.
             */
            private String billno;
            /**
             * AmountBean is its own class with the same single val as FinishAmountBean, so it is
             * not among the fees that share FinishAmountBean.
             */
            private AmountBean amount;
            /**
             * The nine fields from here through delay_fee all have the static type
             * FinishAmountBean, so one helper that takes a FinishAmountBean can read any of them.
             */
            private FinishAmountBean finish_amount;
            private FinishAmountBean consumer_bear;
            private FinishAmountBean consumer_offer;
            private FinishAmountBean reduction_fee;
            private FinishAmountBean dynamic_markup_amount;
            private FinishAmountBean return_trip_fee;
            private FinishAmountBean sleet_fee;
            private FinishAmountBean delay_reduction_fee;
            private FinishAmountBean delay_fee;
            /**
             * From here on each value has its own one-field class, so these cannot be handed to
             * code written for FinishAmountBean even though the shape is identical.
             */
            private AdvancePaymentAmountBean advance_payment_amount;
            private PreferentialAmountBean preferential_amount;
            private AdditionalServicesAmountBean additional_services_amount;
            /**
             * card_amount and offline_card_amount are two separate wrappers, so a fare can carry
             * both values at once.
             */
            private CardAmountBean card_amount;
            private OfflineCardAmountBean offline_card_amount;
            private FarAreaAmountBean far_area_amount;
            private StartingAmountBean starting_amount;
            private WaitAmountBean wait_amount;
            /**
             * val is an integer string.
             */
            private WaitDurationBean wait_duration;
            /**
             * distance_amount and duration_amount are amounts, while the free_area, on_way and
             * un_free_area fields below hold distances and durations; all are strings as sent, and
             * no units are given in this class.
             */
            private DistanceAmountBean distance_amount;
            private DurationAmountBean duration_amount;
            private FreeAreaDistanceBean free_area_distance;
            private FreeAreaDurationBean free_area_duration;
            private OnWayDistanceBean on_way_distance;
            private OnWayDurationBean on_way_duration;
            private UnFreeAreaDistanceBean un_free_area_distance;
            private OrderEquityBean order_equity;
            /**
             * A distance wrapper separate from free_area_distance, so callers read the two
             * independently.
             */
            private OutTimeFreeAreaDistanceBean out_time_free_area_distance;
            /**
             * The start and end place names use the same val wrapper as the money values, so the
             * val type alone does not say whether a value is money, distance or text.
             */
            private CoordinateStartNameBean coordinate_start_name;
            private CoordinateEndNameBean coordinate_end_name;
            /**
             * The one wrapper whose val is itself an object: the time text lives in val.YmdHis, so
             * callers read getSynchro_time().getVal().getYmdHis() with a null check at each step.
             */
            private SynchroTimeBean synchro_time;

            public String getBillno() {
                return billno;
            }

            public AmountBean getAmount() {
                return amount;
            }

            /**
             * Returns the wrapper, not the value; callers read getVal() from it.
             */
            public FinishAmountBean getFinish_amount() {
                return finish_amount;
            }

            public FinishAmountBean getConsumer_bear() {
                return consumer_bear;
            }

            public FinishAmountBean getConsumer_offer() {
                return consumer_offer;
            }

            public FinishAmountBean getReduction_fee() {
                return reduction_fee;
            }

            public FinishAmountBean getDynamic_markup_amount() {
                return dynamic_markup_amount;
            }

            public FinishAmountBean getReturn_trip_fee() {
                return return_trip_fee;
            }

            public FinishAmountBean getSleet_fee() {
                return sleet_fee;
            }

            public FinishAmountBean getDelay_reduction_fee() {
                return delay_reduction_fee;
            }

            public FinishAmountBean getDelay_fee() {
                return delay_fee;
            }

            public AdvancePaymentAmountBean getAdvance_payment_amount() {
                return advance_payment_amount;
            }

            public PreferentialAmountBean getPreferential_amount() {
                return preferential_amount;
            }

            public AdditionalServicesAmountBean getAdditional_services_amount() {
                return additional_services_amount;
            }

            public CardAmountBean getCard_amount() {
                return card_amount;
            }

            public OfflineCardAmountBean getOffline_card_amount() {
                return offline_card_amount;
            }

            public FarAreaAmountBean getFar_area_amount() {
                return far_area_amount;
            }

            public StartingAmountBean getStarting_amount() {
                return starting_amount;
            }

            public WaitAmountBean getWait_amount() {
                return wait_amount;
            }

            public WaitDurationBean getWait_duration() {
                return wait_duration;
            }

            public DistanceAmountBean getDistance_amount() {
                return distance_amount;
            }

            public DurationAmountBean getDuration_amount() {
                return duration_amount;
            }

            public FreeAreaDistanceBean getFree_area_distance() {
                return free_area_distance;
            }

            public FreeAreaDurationBean getFree_area_duration() {
                return free_area_duration;
            }

            public OnWayDistanceBean getOn_way_distance() {
                return on_way_distance;
            }

            public OnWayDurationBean getOn_way_duration() {
                return on_way_duration;
            }

            public UnFreeAreaDistanceBean getUn_free_area_distance() {
                return un_free_area_distance;
            }

            public OrderEquityBean getOrder_equity() {
                return order_equity;
            }

            public OutTimeFreeAreaDistanceBean getOut_time_free_area_distance() {
                return out_time_free_area_distance;
            }

            public CoordinateStartNameBean getCoordinate_start_name() {
                return coordinate_start_name;
            }

            public CoordinateEndNameBean getCoordinate_end_name() {
                return coordinate_end_name;
            }

            /**
             * Returns the wrapper object; the time string is two calls further in.
             */
            public SynchroTimeBean getSynchro_time() {
                return synchro_time;
            }

            /**
             * Holds the fare's amount string exactly as sent; parsing to a number is left to
             * callers.
             */
            public static class AmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            /**
             * Shared by the nine fee fields above; a FinishAmountBean instance alone does not tell
             * which fee it came from.
             */
            public static class FinishAmountBean {
                private String val;

                /**
                 * Returns the value string as sent, null when the key had no val.
                 */
                public String getVal() {
                    return val;
                }
            }

            public static class AdvancePaymentAmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class PreferentialAmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class AdditionalServicesAmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class CardAmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class OfflineCardAmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class FarAreaAmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class StartingAmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class WaitAmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            /**
             * Its val is parsed nowhere in this class, so the integer form noted on the field is a
             * convention callers rely on, not a rule enforced here.
             */
            public static class WaitDurationBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class DistanceAmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class DurationAmountBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class FreeAreaDistanceBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class FreeAreaDurationBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class OnWayDistanceBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class OnWayDurationBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class UnFreeAreaDistanceBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class OrderEquityBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class OutTimeFreeAreaDistanceBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class CoordinateStartNameBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class CoordinateEndNameBean {
                private String val;

                public String getVal() {
                    return val;
                }
            }

            public static class SynchroTimeBean {
                private ValBean val;

                public ValBean getVal() {
                    return val;
                }

                /**
                 * Holds the sync time as a single YmdHis string, as sent; no parsing into a date
                 * happens here.
                 */
                public static class ValBean {
                    private String YmdHis;

                    public String getYmdHis() {
                        return YmdHis;
                    }
                }
            }
        }
    }
}
