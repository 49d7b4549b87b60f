/*
 * JPA entity with a generated Long id and a name, serving as the sample entity for the resolver
 * tests and demo.
 */
package ru.elterel.resolver.example;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Entity
@Getter
@NoArgsConstructor
@ToString
public class Item {

  @Id
  @GeneratedValue
  private Long id;

  private String name;

  /**
   * The id stays null until save assigns one.
   */
  public Item(String name) {
    this.name = name;
  }
}
