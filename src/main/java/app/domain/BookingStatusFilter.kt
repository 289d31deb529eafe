package app.domain

enum class BookingStatusFilter { ALL, NEW, IN_REVIEW, PAYMENT_DUE, CONFIRMED, QUOTED, COMPLETED, DECLINED, CANCELED }

typealias AdminFilter = BookingStatusFilter
