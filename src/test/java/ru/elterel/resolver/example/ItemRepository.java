/*
 * Item repository on BaseJpaRepository, which the tests query with Specifications.
 */
package ru.elterel.resolver.example;

import ru.elterel.resolver.BaseJpaRepository;

public interface ItemRepository extends BaseJpaRepository<Item, Long> {
}
