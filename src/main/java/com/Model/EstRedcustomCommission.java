package com.Model;

/** 佣金列表记录 (CommissionListRespones.data); nothing reads its fields. */
public class EstRedcustomCommission {
}
