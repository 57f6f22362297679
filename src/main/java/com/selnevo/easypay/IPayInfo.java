package com.selnevo.easypay;

/**
 * The order data one payment way needs.
 */
public interface IPayInfo {
}
