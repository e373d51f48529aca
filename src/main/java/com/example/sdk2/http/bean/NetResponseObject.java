package com.example.sdk2.http.bean;

import java.io.Serializable;

public class NetResponseObject implements Serializable {
}
