package com.vellaZa.Bean;

/** One entry of a CommonListTypeData list. */
public class AllCommonData {
}
