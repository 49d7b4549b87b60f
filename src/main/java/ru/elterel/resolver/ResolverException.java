/*
 * Unchecked exception with an optional numeric error code; RepositoryWrapper uses 404 and 500.
 */
package ru.elterel.resolver;

import lombok.Getter;

@Getter
public class ResolverException extends RuntimeException {

  /**
   * Stays null when the message-only constructor is used.
   */
  private Integer errorCode;

  public ResolverException(String message) {
    super(message);
  }

  public ResolverException(Integer errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }
}
