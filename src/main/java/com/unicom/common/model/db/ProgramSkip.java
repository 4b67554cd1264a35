package com.unicom.common.model.db;

public class ProgramSkip  {
}
