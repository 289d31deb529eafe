package app.domain

enum class InvoicePeriod { DAY, MONTH, YEAR, RANGE }
