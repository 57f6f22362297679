/*
 * Decodes the track reply of an order into two sets of values under data.order_synchronization,
 * the driver_go set and the order_go set. Each set has a start point, a start name, an end point,
 * an end name and a list of points along the way. Every value sits one level down under a val key,
 * so a latitude is reached as
 * getData().getOrder_synchronization().getOrder_go_coordinate_start().getVal().getLat(). Each link
 * in that chain is null when its key is missing from the reply, so callers check each level before
 * going deeper.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getDriverOrderDetails: the tracks of an order, the driver's way to the pickup and the
 * trip itself, with their ends.
 */
public class JsonTrackInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderSynchronizationBean order_synchronization;

        public OrderSynchronizationBean getOrder_synchronization() {
            return order_synchronization;
        }

        /**
         * The driver_go and order_go sets have matching shapes but use separate nested types, so
         * code that draws one set cannot take the other's beans without copying lat and lng over.
         */
        public static class OrderSynchronizationBean {
            private DriverGoCoordinateStartBean driver_go_coordinate_start;
            private DriverGoCoordinateStartNameBean driver_go_coordinate_start_name;
            private DriverGoCoordinateEndBean driver_go_coordinate_end;
            private DriverGoCoordinateEndNameBean driver_go_coordinate_end_name;
            private DriverGoCoordinateBean driver_go_coordinate;
            private OrderGoCoordinateStartBean order_go_coordinate_start;
            private OrderGoCoordinateStartNameBean order_go_coordinate_start_name;
            private OrderGoCoordinateEndBean order_go_coordinate_end;
            private OrderGoCoordinateEndNameBean order_go_coordinate_end_name;
            private OrderGoCoordinateBean order_go_coordinate;

            public DriverGoCoordinateStartBean getDriver_go_coordinate_start() {
                return driver_go_coordinate_start;
            }

            public DriverGoCoordinateStartNameBean getDriver_go_coordinate_start_name() {
                return driver_go_coordinate_start_name;
            }

            public DriverGoCoordinateEndBean getDriver_go_coordinate_end() {
                return driver_go_coordinate_end;
            }

            public DriverGoCoordinateEndNameBean getDriver_go_coordinate_end_name() {
                return driver_go_coordinate_end_name;
            }

            public DriverGoCoordinateBean getDriver_go_coordinate() {
                return driver_go_coordinate;
            }

            public OrderGoCoordinateStartBean getOrder_go_coordinate_start() {
                return order_go_coordinate_start;
            }

            public OrderGoCoordinateStartNameBean getOrder_go_coordinate_start_name() {
                return order_go_coordinate_start_name;
            }

            public OrderGoCoordinateEndBean getOrder_go_coordinate_end() {
                return order_go_coordinate_end;
            }

            public OrderGoCoordinateEndNameBean getOrder_go_coordinate_end_name() {
                return order_go_coordinate_end_name;
            }

            public OrderGoCoordinateBean getOrder_go_coordinate() {
                return order_go_coordinate;
            }

            /**
             * The point sits in val as an object with lat and lng strings; for example
             * {"val":{"lat":"30.25","lng":"120.16"}} gives getVal().getLat() "30.25". The strings
             * are not parsed to numbers here.
             */
            public static class DriverGoCoordinateStartBean {
                private ValBean val;

                public ValBean getVal() {
                    return val;
                }

                public static class ValBean {
                    private String lat;
                    private String lng;

                    public String getLat() {
                        return lat;
                    }

                    public String getLng() {
                        return lng;
                    }
                }
            }

            /**
             * A name bean holds two strings, val and alias, rather than a bare string, so the
             * shown text is read through one of the two getters and not from the bean itself.
             */
            public static class DriverGoCoordinateStartNameBean {
                private String val;
                private String alias;

                public String getVal() {
                    return val;
                }

                public String getAlias() {
                    return alias;
                }
            }

            /**
             * Same shape as the start bean: one point in val, with lat and lng strings.
             */
            public static class DriverGoCoordinateEndBean {
                private ValBean val;

                public ValBean getVal() {
                    return val;
                }

                public static class ValBean {
                    private String lat;
                    private String lng;

                    public String getLat() {
                        return lat;
                    }

                    public String getLng() {
                        return lng;
                    }
                }
            }

            public static class DriverGoCoordinateEndNameBean {
                private String val;
                private String alias;

                public String getVal() {
                    return val;
                }

                public String getAlias() {
                    return alias;
                }
            }

            /**
             * Unlike the start and end beans, val here is a JSON array of points: for three points
             * in the reply, getVal().size() is 3 and getVal().get(0) is the first in array order.
             * An empty array gives an empty list, while a missing val key gives null.
             */
            public static class DriverGoCoordinateBean {
                private List<ValBeanXXXXX> val;

                public List<ValBeanXXXXX> getVal() {
                    return val;
                }

                /**
                 * Same lat and lng shape as the ValBean classes but a separate type, so a track
                 * point cannot be passed where a start or end ValBean is expected.
                 */
                public static class ValBeanXXXXX {
                    private String lat;
                    private String lng;

                    public String getLat() {
                        return lat;
                    }

                    public String getLng() {
                        return lng;
                    }
                }
            }

            /**
             * Same val-object shape as DriverGoCoordinateStartBean, but with its own ValBean type.
             */
            public static class OrderGoCoordinateStartBean {
                private ValBean val;

                public ValBean getVal() {
                    return val;
                }

                public static class ValBean {
                    private String lat;
                    private String lng;

                    public String getLat() {
                        return lat;
                    }

                    public String getLng() {
                        return lng;
                    }
                }
            }

            public static class OrderGoCoordinateStartNameBean {
                private String val;
                private String alias;

                public String getVal() {
                    return val;
                }

                public String getAlias() {
                    return alias;
                }
            }

            /**
             * Same shape as the order_go start bean: one point in val, with lat and lng strings.
             */
            public static class OrderGoCoordinateEndBean {
                private ValBean val;

                public ValBean getVal() {
                    return val;
                }

                public static class ValBean {
                    private String lat;
                    private String lng;

                    public String getLat() {
                        return lat;
                    }

                    public String getLng() {
                        return lng;
                    }
                }
            }

            public static class OrderGoCoordinateEndNameBean {
                private String val;
                private String alias;

                public String getVal() {
                    return val;
                }

                public String getAlias() {
                    return alias;
                }
            }

            /**
             * The order_go point list, decoded as in DriverGoCoordinateBean: one ValBeanX per
             * array entry, kept in the reply's order.
             */
            public static class OrderGoCoordinateBean {
                private List<ValBeanX> val;

                public List<ValBeanX> getVal() {
                    return val;
                }

                public static class ValBeanX {
                    private String lat;
                    private String lng;

                    public String getLat() {
                        return lat;
                    }

                    public String getLng() {
                        return lng;
                    }
                }
            }
        }
    }
}
