package app.domain

enum class BookingSort { CREATED_DESC, EVENT_ASC, EVENT_DESC, AMOUNT_DESC }

typealias SortOrder = BookingSort
