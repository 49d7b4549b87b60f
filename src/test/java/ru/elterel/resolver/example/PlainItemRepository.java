/*
 * Item repository on plain JpaRepository, whose wrapper the tests show refuses Specification
 * queries.
 */
package ru.elterel.resolver.example;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PlainItemRepository extends JpaRepository<Item, Long> {
}
