/*
 * Holds request addresses in encoded form, which WebAPI decodes with XSEUtils before use.
 */
package com.valsavia.screenshot.web;

public class Urls {
    /**
     * 获取APP配置
     */
    public static final String URL_APP_CONFIG_JSON = "P94Qv6csL2uEtodjTx9TcDHogOmW33OIDI08y%2Bl8K3HWA0d8wzwMtPDIRrEsP0BHgbrRFnUTKHg%2Brjb6OBLkxhoFy0GYA%3D%3D";
}
