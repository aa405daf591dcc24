/*
 * Holds integer constants in two nested interfaces: StatusCodes, with 21 four-digit values, and
 * ErrorCodes, with 15 five-digit values. Each constant's value matches the digits in its name, so
 * code that compares raw numbers and code that uses the names behave the same.
 */
package unnamed;

public class ResultCodes {
  public interface StatusCodes {
    int CODE_1000 = 1000;
    int CODE_1001 = 1001;
    int CODE_1002 = 1002;
    int CODE_1003 = 1003;
    int CODE_1008 = 1008;
    int CODE_2001 = 2001;
    int CODE_2002 = 2002;
    int CODE_2003 = 2003;
    int CODE_2004 = 2004;
    int CODE_2005 = 2005;
    int CODE_2006 = 2006;
    int CODE_2007 = 2007;
    int CODE_2014 = 2014;
    int CODE_2015 = 2015;
    int CODE_3001 = 3001;
    int CODE_3002 = 3002;
    int CODE_3838 = 3838;
    int CODE_7777 = 7777;
    int CODE_8887 = 8887;
    int CODE_8888 = 8888;
    int CODE_9999 = 9999;
  }

  /**
   * The declaration order is not numeric and does not affect any value; each constant is fixed by
   * its own initializer.
   */
  public interface ErrorCodes {
    int ERROR_40210 = 40210;
    int ERROR_44001 = 44001;
    int ERROR_40001 = 40001;
    int ERROR_40313 = 40313;
    int ERROR_40306 = 40306;
    int ERROR_40305 = 40305;
    int ERROR_40304 = 40304;
    int ERROR_40303 = 40303;
    int ERROR_40302 = 40302;
    int ERROR_40301 = 40301;
    int ERROR_40201 = 40201;
    int ERROR_40102 = 40102;
    int ERROR_40103 = 40103;
    int ERROR_45001 = 45001;
    int ERROR_45000 = 45000;
  }
}
